/*
 * Shows the projfile entries of a ProjectMsgProtocol that arrives serialized in the arguments
 * under the key "bean". initView reads the protocol and prepares an empty list. getLoadView hides
 * the empty-state button. initData then either fills the list and attaches the adapter, or
 * switches to the empty state.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.ProjectPlanAdapter;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.protocol.ProjectMsgProtocol;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;

import java.util.ArrayList;

public class PlanMsgFragment extends BaseFragment {

    @BindView(R.id.lvPlan)
    ListView lvPlan;
    private ProjectMsgProtocol projectMsgProtocol;
    private ArrayList<ProjectMsgProtocol.ProjfileBean> projfileBeans;
    private ProjectPlanAdapter adapter;

    private LoadDataView loadDataView;

    public static PlanMsgFragment newInstance(ProjectMsgProtocol projectMsgProtocol) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", projectMsgProtocol);
        PlanMsgFragment planMsg = new PlanMsgFragment();
        planMsg.setArguments(bundle);
        return planMsg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        projectMsgProtocol = (ProjectMsgProtocol) getArguments().getSerializable("bean");
        // Created before initData runs, because initData appends to it.
        projfileBeans = new ArrayList<>();
    }

    @Override
    protected void getLoadView(LoadDataView view) {
        this.loadDataView = view;
        // Hides the empty-state button, so the empty state has no action the user can take.
        loadDataView.getLoadingEmptyBtn().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        loadDataView.changeStatusView(ViewStatus.START);
        // projfile must be non-null at this point; only its size chooses the branch.
        if (projectMsgProtocol.projfile.size() > 0) {
            loadDataView.changeStatusView(ViewStatus.SUCCESS);
            // Copies the protocol's entries into this fragment's list before the adapter is built
            // over that list.
            projfileBeans.addAll(projectMsgProtocol.projfile);
            adapter = new ProjectPlanAdapter(getActivity(), projfileBeans);
            lvPlan.setAdapter(adapter);
        } else {
            loadDataView.changeStatusView(ViewStatus.EMPTY);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_plan_msg;
    }

}
