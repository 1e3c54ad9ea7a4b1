/*
 * Lists a project's bidding records. initView creates the presenter, reads the project id and
 * attaches an adapter over a list this fragment owns. initData requests the records by projId and
 * sets the load view to empty, success, failure or no-network depending on the result. A retry
 * from the error view runs initData again, and onDestroyView destroys the presenter.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.IView.ProBiddingIView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.ProjectBiddingAdapter;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.presenter.ProjectMsgPresenter;
import cn.bratetra.gansuwaterproject.protocol.ProBiddingProtocol;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BiddingFragment extends BaseFragment {

    @BindView(R.id.lvBidding)
    ListView lvBidding;

    /**
     * The adapter reads this same list by reference, so results are added to it and the adapter is
     * notified; no new list is set.
     */
    private ArrayList<ProBiddingProtocol> biddingProtocolList;
    private ProjectBiddingAdapter projectBiddingAdapter;

    private LoadDataView loadDataView;
    private ProjectMsgPresenter projectMsgPresenter;
    private String proId;

    /**
     * Stores proId in the arguments Bundle under "proId", which initView reads back, so create
     * instances through this method.
     */
    public static BiddingFragment newInstance(String proId) {
        Bundle args = new Bundle();
        args.putString("proId", proId);
        BiddingFragment fragment = new BiddingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        projectMsgPresenter = new ProjectMsgPresenter();
        proId = getArguments().getString("proId");
        biddingProtocolList =new ArrayList<>();
        projectBiddingAdapter =new ProjectBiddingAdapter(getActivity(),biddingProtocolList);
        lvBidding.setAdapter(projectBiddingAdapter);
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {
        this.loadDataView = loadDataView;
        // A retry from the error view sends the same request again.
        this.loadDataView.setErrorListner((view) -> initData());
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_bidding;
    }

    @Override
    protected void initData() {
        loadDataView.changeStatusView(ViewStatus.START);
        Map<String, String> params = new HashMap<>();
        params.put("projId", proId);
        projectMsgPresenter.getProjectBidding(params, new ProBiddingIView() {
            @Override
            public void getBiddingOnSuccess(ArrayList<ProBiddingProtocol> biddingProtocolList) {
                // A null or empty result shows the empty state and leaves the list as it was.
                if (biddingProtocolList == null || biddingProtocolList.size() <= 0) {
                    loadDataView.changeStatusView(ViewStatus.EMPTY);
                    return;
                }
                loadDataView.changeStatusView(ViewStatus.SUCCESS);
                // New records are appended after whatever the list already holds.
                BiddingFragment.this.biddingProtocolList.addAll(biddingProtocolList);
                projectBiddingAdapter.notifyDataSetChanged();
            }

            @Override
            public void getBiddingOnFailure(String msg) {
                // Only the status changes here; no message is shown.
                loadDataView.changeStatusView(ViewStatus.FAILURE);
            }

            @Override
            public void onNetworkFailure(String msg) {
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
            }

            @Override
            public void onLoginInvalid(String msg) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                // After marking the failure, this hands off to the base class's handling of an
                // invalid login.
                showLoginOther();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter along with the view; if the view is rebuilt, initView creates a
        // new one.
        projectMsgPresenter.destroy();
    }
}
