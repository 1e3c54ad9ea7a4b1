/*
 * Lists the list entries of a ProjectMsgProtocol that arrives serialized in the fragment
 * arguments. newInstance stores the protocol under the key "bean", and initView reads it back.
 * initData then shows either the list or the empty state. initData uses the status view that
 * getLoadView stored, so getLoadView must be called first.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.ProjectPerformanceAdapter;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.protocol.ProjectMsgProtocol;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;

import java.util.ArrayList;

public class PerformanceGoalFragment extends BaseFragment {

    @BindView(R.id.listPer)
    ListView listPer;
    private LoadDataView loadDataView;
    private ProjectMsgProtocol projectMsgProtocol;
    private ArrayList<ProjectMsgProtocol.ListBean> perBeanList;
    private ProjectPerformanceAdapter adapter;

    public static PerformanceGoalFragment newInstance(ProjectMsgProtocol projectMsgProtocol) {
        Bundle bundle = new Bundle();
        // The key "bean" must match the one that initView reads.
        bundle.putSerializable("bean",projectMsgProtocol);
        PerformanceGoalFragment per = new PerformanceGoalFragment();
        per.setArguments(bundle);
        return per;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        projectMsgProtocol= (ProjectMsgProtocol) getArguments().getSerializable("bean");
    }

    @Override
    protected void getLoadView(LoadDataView view) {
        this.loadDataView = view;

    }

    @Override
    protected void initData() {
        loadDataView.changeStatusView(ViewStatus.START);
        // A null list and an empty list both take the empty branch. For example, with three
        // entries the status becomes SUCCESS and all three are copied for the adapter.
        if ((projectMsgProtocol.list != null) && (projectMsgProtocol.list.size() > 0)) {
            loadDataView.changeStatusView(ViewStatus.SUCCESS);
            perBeanList=new ArrayList<>();
            // Copies the entries into a list owned by this fragment, so the adapter does not hold
            // the protocol's own list.
            perBeanList.addAll(projectMsgProtocol.list);
            adapter=new ProjectPerformanceAdapter(getActivity(),perBeanList);
            listPer.setAdapter(adapter);
        }else{
            loadDataView.changeStatusView(ViewStatus.EMPTY);
            // Shows the empty state with its text hidden.
            loadDataView.getLoadingEmptyTv().setVisibility(View.GONE);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_performance_goal;
    }

}
