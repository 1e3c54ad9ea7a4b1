/*
 * Lists one project's supervising units and construction units in two NoScrollListViews. initView
 * creates two empty lists, hands each one to its adapter and reads the project id. initData
 * requests the units by id, refills those same two list objects in place and notifies both
 * adapters, so the lists are never replaced. The retry button on the load view reruns initData,
 * and the presenter is destroyed with the view.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.IView.ProjectUnitIView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.UnitConstAdapter;
import cn.bratetra.gansuwaterproject.adapter.UnitSuperAdapter;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.presenter.ProjectMsgPresenter;
import cn.bratetra.gansuwaterproject.protocol.ProUnitProtocol;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;
import cn.bratetra.gansuwaterproject.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** 项目详情tab-----参建单位：监理单位与施工单位，点击一行由适配器打开单位详情
 */
public class UnitMsgFragment extends BaseFragment {

    @BindView(R.id.lvSuper)
    NoScrollListView lvSuper;
    @BindView(R.id.lvConst)
    NoScrollListView lvConst;
    private LoadDataView loadDataView;
    private String proId;
    private ProjectMsgPresenter projectMsgPresenter;
    /**
     * Created once per initView and afterwards only cleared and refilled, because the adapters
     * were built with these instances.
     */
    private ArrayList<ProUnitProtocol.SuperUnitBean> superUnitList;
    private ArrayList<ProUnitProtocol.ConstUnitBean> constUnitList;
    private UnitSuperAdapter superAdapter;
    private UnitConstAdapter constAdapter;

    public UnitMsgFragment() {
        // Required empty public constructor
    }

    /**
     * The id is kept in the arguments Bundle so a recreated fragment still has it.
     */
    public static UnitMsgFragment newInstance(String proId) {

        Bundle args = new Bundle();
        args.putString("proId", proId);
        UnitMsgFragment fragment = new UnitMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_unit_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        projectMsgPresenter = new ProjectMsgPresenter();
        // Needs the arguments from newInstance; otherwise getArguments returns null.
        proId = getArguments().getString("proId");

        superUnitList = new ArrayList<>();
        constUnitList = new ArrayList<>();
        superAdapter = new UnitSuperAdapter(getActivity(), superUnitList);
        lvSuper.setAdapter(superAdapter);
        constAdapter = new UnitConstAdapter(getActivity(), constUnitList);
        lvConst.setAdapter(constAdapter);
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {
        this.loadDataView = loadDataView;
        this.loadDataView.setErrorListner(v -> initData());
    }

    @Override
    protected void initData() {
        loadDataView.changeStatusView(ViewStatus.START);
        Map<String, String> body = new HashMap<>();
        body.put("projId", proId);
        projectMsgPresenter.getUnitList(body, new ProjectUnitIView() {
            @Override
            public void getUnitListOnSuccess(ProUnitProtocol unitProtocol) {
                // A group counts as present only if the response and its list are non-null and the
                // list has at least one row; a null response counts as neither.
                boolean hasSuper = unitProtocol != null && unitProtocol.superUnit != null && unitProtocol.superUnit.size() > 0;
                boolean hasConst = unitProtocol != null && unitProtocol.constUnit != null && unitProtocol.constUnit.size() > 0;
                // One present group is enough for SUCCESS, and the other list is then shown empty.
                if (!hasSuper && !hasConst) {
                    loadDataView.changeStatusView(ViewStatus.EMPTY);
                    return;
                }
                loadDataView.changeStatusView(ViewStatus.SUCCESS);
                // Cleared first so that a retry replaces the rows instead of appending to them.
                superUnitList.clear();
                constUnitList.clear();
                // For example, two supervising units and a null construction list give two rows in
                // lvSuper and none in lvConst.
                if (hasSuper) {
                    superUnitList.addAll(unitProtocol.superUnit);
                }
                if (hasConst) {
                    constUnitList.addAll(unitProtocol.constUnit);
                }
                // Both adapters are notified because both lists were cleared above.
                superAdapter.notifyDataSetChanged();
                constAdapter.notifyDataSetChanged();
            }

            @Override
            public void getUnitListOnFailure(String message) {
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
                // An expired login marks the view as failed and hands over to showLoginOther.
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                showLoginOther();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super; initView creates a new presenter when it runs again.
        projectMsgPresenter.destroy();
    }
}
