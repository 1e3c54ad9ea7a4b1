/*
 * Lists small-reservoir projects for one year and one administrative area, with a side drawer for
 * picking the area, pull-to-refresh and load-more paging. initData first fetches the area tree
 * through NavPresenter and fills the drawer only when the tree has more than one node; it then
 * loads the first page. Every list request reads three fields: adCode, dataYear and pageNumber. A
 * drawer pick, a refresh or a new year resets pageNumber to 1, while load-more increments it. Each
 * list callback dismisses the progress dialog, stops the refresh spinner and calls
 * setLoadCompleted on the list.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratetra.gansuwaterproject.IView.ProjectInquireIView;
import cn.bratetra.gansuwaterproject.IView.TreeListIView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.ProjectInquireAdapter;
import cn.bratetra.gansuwaterproject.adapter.TreeViewAdapter;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.bean.TreeBean;
import cn.bratetra.gansuwaterproject.listener.OnDrawerListClick;
import cn.bratetra.gansuwaterproject.listener.TreeViewItemClickListener;
import cn.bratetra.gansuwaterproject.presenter.NavPresenter;
import cn.bratetra.gansuwaterproject.protocol.ProjectProtocol;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;
import cn.bratetra.gansuwaterproject.widget.DateTimeDialogOnlyYMD;
import cn.bratetra.gansuwaterproject.widget.LoadMoreListView;
import cn.bratetra.gansuwaterproject.widget.progress.LSProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import cn.bratetra.gansuwaterproject.constants.AppConstatns;

/**
 * 小型水库查询
 */

public class ProjectInquireActivity extends BaseActivity implements DateTimeDialogOnlyYMD.MyOnDateSetListener {
    @BindView(R.id.lvInquire)
    LoadMoreListView lvInquire;
    @BindView(R.id.listTree)
    ListView lvTree;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    private ProjectInquireAdapter inquireAdapter;
    private NavPresenter navPresenter;
    /**
     * Set in getLoadView. initData calls it straight away, so it must be assigned before initData
     * runs.
     */
    private LoadDataView loadDataView;
    private LSProgressDialog progressDialog;
    /**
     * Formats only the year part of a picked date. The result becomes dataYear.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy");
    private DateTimeDialogOnlyYMD dateTimeDialog;
    /**
     * The adapter shares this list. Rows are changed in place and then shown through
     * notifyDataSetChanged.
     */
    private ArrayList<ProjectProtocol.RecordsBean> projectList;
    private String dataYear = "2019";
    private ArrayList<TreeBean> elementsData;   //要展示数据
    private ArrayList<TreeBean> treeBeans;      //树形菜单展示数据
    private TreeViewAdapter treeViewAdapter;
    private boolean isFirstLoad = true;
    /**
     * One-based page index sent with every list request.
     */
    private int pageNumber = 1;
    /**
     * Sent on every list request. Only a drawer pick changes it.
     */
    private String adCode = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        navPresenter = new NavPresenter();
        progressDialog = new LSProgressDialog(this);
        projectList = new ArrayList<>();
        inquireAdapter = new ProjectInquireAdapter(this, projectList);
        lvInquire.setAdapter(inquireAdapter);
        elementsData = new ArrayList<>();
        treeBeans = new ArrayList<>();
        // The adapter holds both lists. getAllSteerList refills them in place rather than
        // replacing them, so the adapter keeps seeing the current data.
        treeViewAdapter = new TreeViewAdapter(this, treeBeans, elementsData);
        // A drawer pick shows the dialog, switches the area and restarts at page 1. Because of
        // page 1, the success callback clears the old area's rows before adding new ones.
        TreeViewItemClickListener listListener = new TreeViewItemClickListener(treeViewAdapter, new OnDrawerListClick() {
            @Override
            public void getDrawerItem(String name, String code) {
                if (progressDialog != null) {
                    progressDialog.show();
                }
                adCode = code;
                pageNumber = 1;
                getProjectList();
            }
        });
        lvTree.setAdapter(treeViewAdapter);
        lvTree.setOnItemClickListener(listListener);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                getProjectList();
            }
        });
        lvInquire.setSwipeRefreshLayout(refreshLayout);
        // The page is advanced before the request. If that page comes back empty, the success
        // callback steps it back. Example: page 3 empty → pageNumber returns to 2.
        lvInquire.setONLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNumber++;
                getProjectList();
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the start status, then fetches the tree. The list is only requested from the
        // tree's success callback.
        loadDataView.changeStatusView(ViewStatus.START);
        getAllSteerList();

    }

    /*获取树查询*/
    private void getAllSteerList() {
        navPresenter.getAllSteerList(new TreeListIView() {
            @Override
            public void getTreeListOnSuccess(ArrayList<TreeBean> data) {
                // With a null or empty tree, the drawer and menu are left as they are and the list
                // still loads.
                if (data != null && data.size() > 0) {
                    if (data.size() > 1) {
                        imgMenu.setVisibility(View.VISIBLE);
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        // elementsData keeps every node. treeBeans gets only the level-2 nodes,
                        // and both lists go to the adapter. A retry fetches the tree again, so
                        // both are emptied first.
                        elementsData.clear();
                        treeBeans.clear();
                        elementsData.addAll(data);
                        for (int i = 0; i < elementsData.size(); i++) {
                            //二级列表
                            if (elementsData.get(i).adGrad.equals("2")) {
                                treeBeans.add(elementsData.get(i));
                            }
                        }
                        treeViewAdapter.notifyDataSetChanged();
                    } else {
                        // A single node leaves no area to pick, so the menu icon is hidden and the
                        // drawer is locked closed.
                        imgMenu.setVisibility(View.GONE);
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    }

                }
                // Runs after every successful tree fetch, whatever its size, so the first page
                // always follows the tree.
                getProjectList();
            }

            @Override
            public void getTreeListOnFailure(String errMsg) {

                // When the tree fails, no list request is made. The error listener set in
                // getLoadView retries by re-running initData.
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                ToastUtils.showShort(ProjectInquireActivity.this, errMsg);
            }

            @Override
            public void onNetworkFailure(String errMsg) {
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
                ToastUtils.showShort(ProjectInquireActivity.this, errMsg);
            }

            @Override
            public void onLoginInvalid(String errMsg) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                // A login failure only marks the view as failed and calls showLoginOther, with no
                // toast.
                showLoginOther();
            }
        });
    }

    /**
     * 获取项目列表
     */

    private void getProjectList() {
        // A new map is built on every call, so each request carries the current area, year and
        // page.
        Map<String, String> map = new HashMap<>();
        map.put("adCode", adCode);
        map.put("year", dataYear);
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", AppConstatns.PAGE_SIZE);
        navPresenter.getProjectList(map, new ProjectInquireIView() {
            @Override
            public void getProjectListOnSuccess(ProjectProtocol data) {
                // An empty first page shows the empty state and a toast. An empty later page keeps
                // the loaded rows and steps pageNumber back to the last page.
                if (data.records.size() > 0) {
                    loadDataView.changeStatusView(ViewStatus.SUCCESS);
                    // Page 1 replaces the rows and later pages append. Example: a refresh while on
                    // page 3 sets pageNumber to 1, so the list is cleared before the new rows go
                    // in.
                    if (pageNumber == 1) {
                        projectList.clear();
                    }
                    projectList.addAll(data.records);
                    inquireAdapter.notifyDataSetChanged();
                } else if (pageNumber > 1) {
                    pageNumber--;
                    ToastUtils.showShort(ProjectInquireActivity.this, "暂无更多数据");
                } else {
                    // Reached only for an empty first page, for example after switching to an area
                    // or year with no projects.
                    loadDataView.setFirstLoad();
                    loadDataView.changeStatusView(ViewStatus.EMPTY);
                    ToastUtils.showShort(ProjectInquireActivity.this, "当前区域无数据");
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                lvInquire.setLoadCompleted();

            }

            @Override
            public void getProjectListOnFailure(String errMsg) {
                // Shows the failure status and the server message.
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                ToastUtils.showShort(ProjectInquireActivity.this, errMsg);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                lvInquire.setLoadCompleted();
            }

            @Override
            public void onNetworkFailure(String errMsg) {
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
                ToastUtils.showShort(ProjectInquireActivity.this, errMsg);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                lvInquire.setLoadCompleted();
            }

            @Override
            public void onLoginInvalid(String errMsg) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Dismissing comes before the status change here, but the outcome is the same as
                // in the other callbacks.
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                showLoginOther();
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                lvInquire.setLoadCompleted();

            }
        });
    }


    @OnClick({R.id.imgBack, R.id.tvYear, R.id.imgMenu})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvYear:
                // Created on first tap and reused afterwards. Picks come back through onDateSet.
                if (dateTimeDialog == null) {
                    dateTimeDialog = new DateTimeDialogOnlyYMD(this, this, false, false, true);
                }
                dateTimeDialog.hideOrShow();
                break;
            case R.id.imgMenu:
                if (drawerLayout != null) {
                    // The drawer opens from the right. When the tree has one node the drawer is
                    // locked closed and this icon is hidden.
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
        }
    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        // The list is the area given to the base class for load-status display.
        return lvInquire;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_project_inquire;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {
        this.loadDataView = loadDataView;
        // A retry re-runs the whole chain: tree first, then the first page.
        this.loadDataView.setErrorListner((e) -> {
            initData();
        });
    }


    @Override
    public void onDateSet(Date date, int index) {
        // Keeps only the four-digit year of the picked date. The index argument is not used.
        dataYear = mFormatter.format(date);
        tvYear.setText(dataYear);
        // A new year starts again at page 1, so the success callback replaces the rows shown for
        // the old year.
        pageNumber = 1;
        getProjectList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the presenter is released here; this activity registers no EventBus subscriber.
        navPresenter.destroy();
    }
}
