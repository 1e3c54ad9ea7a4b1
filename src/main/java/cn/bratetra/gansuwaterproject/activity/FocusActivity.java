/*
 * Shows a paged list of followed projects, with pull-to-refresh and scroll-to-load-more. initView
 * builds the presenter, the list and an adapter that shares that list. Refresh resets pageNumber
 * to 1 and load-more increments it, and both then call getProjectList, which sends pageNumber and
 * pageSize to NavPresenter.getProjectFocusList. Every callback updates the status view and stops
 * the refresh and load-more indicators. initData uses loadDataView, so getLoadView must have run
 * first or it would hit a null field.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratetra.gansuwaterproject.IView.ProjectHandleView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.ProjectFocusAdapter;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.presenter.NavPresenter;
import cn.bratetra.gansuwaterproject.protocol.ProjectFocusProtocol;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;
import cn.bratetra.gansuwaterproject.widget.LoadMoreListView;
import cn.bratetra.gansuwaterproject.widget.progress.LSProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import cn.bratetra.gansuwaterproject.constants.AppConstatns;

public class FocusActivity extends BaseActivity {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.lvInquire)
    LoadMoreListView lvInquire;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * 1-based page sent to the server; refresh sets it to 1, load-more adds one, and an empty
     * later page rolls it back by one.
     */
    private int pageNumber = 1;
    private LSProgressDialog progressDialog;
    private NavPresenter navPresenter;
    private LoadDataView loadDataView;
    private ProjectFocusAdapter inquireAdapter;
    /**
     * Same list instance the adapter reads from; it is changed in place and the adapter notified,
     * so reassigning it would leave the adapter showing the old list.
     */
    private ArrayList<ProjectFocusProtocol.RecordsBean> projectList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        navPresenter = new NavPresenter();
        progressDialog = new LSProgressDialog(this);
        projectList = new ArrayList<>();
        inquireAdapter = new ProjectFocusAdapter(this, projectList);
        lvInquire.setAdapter(inquireAdapter);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                getProjectList();
            }
        });
        //联动上拉加载
        lvInquire.setSwipeRefreshLayout(refreshLayout);
        lvInquire.setONLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; if that page comes back empty, the
                // success callback decrements it again.
                pageNumber++;
                getProjectList();
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the loading state before the first request; later refreshes and load-more calls
        // skip this and rely on their own indicators.
        loadDataView.changeStatusView(ViewStatus.START);
        getProjectList();
    }

    /**
     * 列表
     */
    private void getProjectList() {
        // A fresh parameter map per call, so each request carries the pageNumber current at call
        // time.
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber",String.valueOf(pageNumber));
        map.put("pageSize",AppConstatns.PAGE_SIZE);

        navPresenter.getProjectFocusList(map, new ProjectHandleView() {
            @Override
            public void getSteerListOnSuccess(Object data) {
                // The presenter hands back an Object; any payload other than ProjectFocusProtocol
                // would throw ClassCastException here.
                ProjectFocusProtocol protocol = (ProjectFocusProtocol) data;
                // A null body or zero records shows the toast. On page 1 it shows EMPTY; past the
                // last page the loaded rows stay shown and pageNumber steps back to the last page.
                if (protocol != null && protocol.records.size() > 0) {
                    loadDataView.changeStatusView(ViewStatus.SUCCESS);
                    // Page 1 replaces the rows (first load or refresh), and later pages append.
                    // Example: page 1 returned 10 rows and page 2 returns 10, so the list now
                    // holds 20.
                    if (pageNumber == 1) {
                        projectList.clear();
                    }
                    projectList.addAll(protocol.records);
                    inquireAdapter.notifyDataSetChanged();
                } else {
                    if (pageNumber > 1) {
                        pageNumber--;
                    } else {
                        loadDataView.changeStatusView(ViewStatus.EMPTY);
                    }
                    ToastUtils.showShort(FocusActivity.this, "暂无更多数据");
                }
                // Every callback ends with this same cleanup, so no spinner is left running
                // whatever the outcome.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                lvInquire.setLoadCompleted();
            }

            @Override
            public void getSteerListOnFailure(String msg) {
                // A server-side failure switches the status view to FAILURE and toasts the
                // returned message, whichever page was requested.
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                ToastUtils.showShort(FocusActivity.this, msg);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                lvInquire.setLoadCompleted();
            }

            @Override
            public void onNetworkFailure(String msg) {
                // A network failure shows the NOTNETWORK status instead of FAILURE, with the same
                // cleanup afterwards.
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
                ToastUtils.showShort(FocusActivity.this, msg);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                lvInquire.setLoadCompleted();
            }

            @Override
            public void onLoginInvalid(String msg) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                // Delegates the expired-login handling to the inherited showLoginOther after
                // marking the view as failed.
                showLoginOther();
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                lvInquire.setLoadCompleted();
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_project_focus;
    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        // Hands the base class lvInquire as the view group the load-status view is tied to.
        return lvInquire;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {
        this.loadDataView = loadDataView;
        // Tapping the error view reruns initData, which sets START and re-requests the current
        // pageNumber, because pageNumber is not reset there.
        this.loadDataView.setErrorListner(v -> initData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter to destroy itself once the activity is torn down.
        navPresenter.destroy();
    }

    /**
     * The back image closes this screen; it is the only click wired here.
     */
    @OnClick({R.id.imgBack})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }
}
