/*
 * Lists a project's construction records. initView sets up the presenter, reads the project id and
 * attaches an adapter over a list this fragment owns. initData fetches the records by projId and
 * moves the load view from start to empty, success, failure or no-network. A retry from the error
 * view runs initData again, and onDestroyView destroys the presenter.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.IView.ProBuildingIView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.ProBuildingAdapter;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.presenter.ProjectMsgPresenter;
import cn.bratetra.gansuwaterproject.protocol.ProBuildingProtocol;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BuildingFragment extends BaseFragment {

    @BindView(R.id.lvBuilding)
    ListView lvBuilding;

    /**
     * The adapter reads this same list instance, so it is refilled in place rather than replaced.
     */
    private ArrayList<ProBuildingProtocol> proBuildingList;

    private ProBuildingAdapter adapter;
    private LoadDataView loadDataView;
    private ProjectMsgPresenter projectMsgPresenter;
    private String proId;

    /**
     * Stores proId in the arguments Bundle under "proId", which initView reads back.
     */
    public static BuildingFragment newInstance(String proId) {
        Bundle args = new Bundle();
        args.putString("proId", proId);
        BuildingFragment fragment = new BuildingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        projectMsgPresenter = new ProjectMsgPresenter();
        proId = getArguments().getString("proId");
        proBuildingList = new ArrayList<>();
        adapter = new ProBuildingAdapter(getActivity(), proBuildingList);
        lvBuilding.setAdapter(adapter);
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {
        this.loadDataView = loadDataView;
        // A retry from the error view sends the same request again.
        this.loadDataView.setErrorListner((view) -> initData());
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_building;
    }

    @Override
    protected void initData() {
        // The loading state stays until one of the callbacks sets a final status.
        loadDataView.changeStatusView(ViewStatus.START);
        Map<String, String> params = new HashMap<>();
        params.put("projId", proId);
        projectMsgPresenter.getProjectBuilding(params, new ProBuildingIView() {
            @Override
            public void getProBuildingOnSuccess(ArrayList<ProBuildingProtocol> proBuildingList) {
                // A null or empty result shows the empty state and returns before the list is
                // touched.
                if (null == proBuildingList || proBuildingList.size() < 1) {
                    loadDataView.changeStatusView(ViewStatus.EMPTY);
                    return;
                }
                loadDataView.changeStatusView(ViewStatus.SUCCESS);
                // Clearing first means a reload replaces the rows instead of adding to them: three
                // rows reloaded with three results gives three rows, not six.
                BuildingFragment.this.proBuildingList.clear();
                BuildingFragment.this.proBuildingList.addAll(proBuildingList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void getProBuildingOnFailure(String msg) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                // Shows the failure message from the result along with the failure state.
                ToastUtils.showShort(getActivity(),msg);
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
