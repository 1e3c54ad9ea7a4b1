/*
 * Shows a project's funding in two lists, one of shortfalls and one of payments, both on
 * non-scrolling list views. initView reads the project id from the arguments and gives each
 * adapter a list that the fragment keeps. initData requests the funds data, appends both parts of
 * the response to those lists and refreshes both adapters. loadDataView, supplied by getLoadView
 * and needed before initData runs, shows the request state, and its error action reruns initData.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.IView.ProFundsIView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.ProFundsFewerAdapter;
import cn.bratetra.gansuwaterproject.adapter.ProFundsPayAdapter;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.presenter.ProjectMsgPresenter;
import cn.bratetra.gansuwaterproject.protocol.ProFundsProtocol;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;
import cn.bratetra.gansuwaterproject.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** 项目资金tab-----资金信息
 */
public class FundsMsgFragment extends BaseFragment {

    @BindView(R.id.lvPay)
    NoScrollListView lvPay;
    @BindView(R.id.lvFewer)
    NoScrollListView lvFewer;
    private LoadDataView loadDataView;
    private String proId;
    private ProjectMsgPresenter projectMsgPresenter;
    /**
     * These lists are owned here and shared with the adapters, which keep using the same
     * instances. New data is added to them in place, followed by notifyDataSetChanged.
     */
    private ArrayList<ProFundsProtocol.ObjFewerFundsListBean> fewerFundsList;
    private ArrayList<ProFundsProtocol.ObjMoneyPayListBean> moneyPayList;
    private ProFundsFewerAdapter fundsFewerAdapter;
    private ProFundsPayAdapter fundsPayAdapter;

    public FundsMsgFragment() {
        // Required empty public constructor
    }


    public static FundsMsgFragment newInstance(String proId) {

        Bundle args = new Bundle();
        args.putString("proId", proId);
        FundsMsgFragment fragment = new FundsMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_funds_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        projectMsgPresenter = new ProjectMsgPresenter();
        proId = getArguments().getString("proId");

        fewerFundsList = new ArrayList<>();
        moneyPayList = new ArrayList<>();
        fundsFewerAdapter = new ProFundsFewerAdapter(getActivity(), fewerFundsList);
        lvFewer.setAdapter(fundsFewerAdapter);
        fundsPayAdapter = new ProFundsPayAdapter(getActivity(), moneyPayList);
        lvPay.setAdapter(fundsPayAdapter);
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {
        this.loadDataView = loadDataView;
        this.loadDataView.setErrorListner(v -> initData());
    }

    @Override
    protected void initData() {
        // The loading state is shown before the request, so a retry also shows it again.
        loadDataView.changeStatusView(ViewStatus.START);
        Map<String,String> body = new HashMap<>();
        body.put("projId",proId);
        projectMsgPresenter.getProjectFunds(body, new ProFundsIView() {
            @Override
            public void getProFundsOnSuccess(ProFundsProtocol proFunds) {
                // && binds tighter than ||, so this reads as "shortfalls non-null and non-empty,
                // or payments non-empty". With no shortfall list and two payments it shows
                // SUCCESS; with zero of both it shows EMPTY.
                if (proFunds.ObjFewerFundsList != null && proFunds.ObjFewerFundsList.size() > 0 || proFunds.objMoneyPayList.size() > 0) {
                    loadDataView.changeStatusView(ViewStatus.SUCCESS);
                    // The shortfall list may be absent even on success, as the condition above
                    // allows, so it is added only when present.
                    if (proFunds.ObjFewerFundsList != null) {
                        fewerFundsList.addAll(proFunds.ObjFewerFundsList);
                    }
                    moneyPayList.addAll(proFunds.objMoneyPayList);
                    fundsFewerAdapter.notifyDataSetChanged();
                    fundsPayAdapter.notifyDataSetChanged();
                } else {
                    loadDataView.changeStatusView(ViewStatus.EMPTY);
                }

            }

            @Override
            public void getProFundsOnFailure(String message) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                ToastUtils.showShort(getActivity(), message);
            }

            @Override
            public void onNetworkFailure(String message) {
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
                ToastUtils.showShort(getActivity(), message);
            }
            @Override
            public void onLoginInvalid(String message) {
                // An expired login sets the failure state, then showLoginOther takes over.
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                showLoginOther();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released when the view goes, matching its creation in initView.
        projectMsgPresenter.destroy();
    }
}
