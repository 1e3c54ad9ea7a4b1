/*
 * Menu of project-management actions: each of five tappable views opens another activity. Clicks
 * are bound with @OnClick to onViewClick, which picks the activity by view id.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.activity.NotifyActivity;
import cn.bratetra.gansuwaterproject.activity.ProjectDeclareActivity;
import cn.bratetra.gansuwaterproject.activity.ProjectInquireActivity;
import cn.bratetra.gansuwaterproject.activity.ProjectReportActivity;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.view.LoadDataView;

public class ProjectManFragment extends BaseFragment {

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public ProjectManFragment() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void getLoadView(LoadDataView loadView) {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_project_man;
    }

    @Override
    protected void initData() {

    }

    /**
     * Every id in this annotation needs a case below, or its click does nothing.
     */
    @OnClick({R.id.layoutInquire, R.id.layoutReport, R.id.layoutDeclare, R.id.layoutReview, R.id.tvNotify})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layoutInquire:
                startActivity(new Intent(getActivity(), ProjectInquireActivity.class));
                break;
            case R.id.layoutReport:
                startActivity(new Intent(getActivity(), ProjectReportActivity.class));
                break;
            case R.id.layoutDeclare:
                // Declare and review open the same ProjectDeclareActivity and differ only by the
                // "type" extra, 1 or 2.
                startActivity(new Intent(getActivity(), ProjectDeclareActivity.class)
                        .putExtra("type", 1));
                break;
            case R.id.layoutReview:
                startActivity(new Intent(getActivity(), ProjectDeclareActivity.class)
                        .putExtra("type", 2));
                break;
            case R.id.tvNotify:
                startActivity(new Intent(getActivity(), NotifyActivity.class));
                break;
        }
    }
}
