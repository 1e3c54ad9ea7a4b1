/*
 * Shows a paged list of projects either to declare (intent extra "type" 1) or to audit, lets the
 * user tick rows one by one or all at once, and sends the ticked project ids to the server through
 * NavPresenter. The ticked rows live in two maps keyed by list position. The adapter's tick
 * callback and the toolbar's select-all button fill them, and sendReport reads them. Paging
 * depends on pageNumber: refresh resets it to 1, load-more raises it, and initData sends it. A
 * successful send clears the selection and reloads from page 1.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.IView.DeclareListIView;
import cn.bratetra.gansuwaterproject.IView.GeneralIView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.ProjectDeclareAdapter;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.presenter.NavPresenter;
import cn.bratetra.gansuwaterproject.protocol.DeclareProtocol;
import cn.bratetra.gansuwaterproject.utils.LogUtils;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;
import cn.bratetra.gansuwaterproject.widget.LoadMoreListView;
import cn.bratetra.gansuwaterproject.widget.ProReportDialog;
import cn.bratetra.gansuwaterproject.widget.progress.LSProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import cn.bratetra.gansuwaterproject.constants.AppConstatns;

/**
 * @Usage ：项目申报/审核
 */
public class ProjectDeclareActivity extends BaseActivity {
    @BindView(R.id.lvDeclare)
    LoadMoreListView lvDeclare;
    @BindView(R.id.toolBar)
    BKToolbar toolBar;
    @BindView(R.id.btConfirm)
    Button btConfirm;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private LoadDataView loadDataView;
    /**
     * 1 means declaring. Any other value from the intent (default 0) gets the audit titles, but
     * only 2 opens the audit dialog before sending.
     */
    private int projectType;
    private ArrayList<DeclareProtocol.RecordsBean> declareList;
    private ProjectDeclareAdapter declareAdapter;
    private NavPresenter presenter;
    /**
     * Page number sent with each request, counted from 1. It is lowered back by one when a later
     * page comes back empty.
     */
    private int pageNumber = 1;
    private LSProgressDialog progressDialog;
    /**
     * Keys are row positions in declareList and values are rptYear. It is filled only in declare
     * mode, so it stays empty while auditing.
     */
    private Map<Integer, String> checkedYearMap = new HashMap<>();
    /**
     * Same position keys, with projId values. Its size decides whether sendReport sends anything.
     */
    private Map<Integer, String> checkedIdMap = new HashMap<>();
    /**
     * Mirrors the select-all button. The next press then either refills or only clears the maps,
     * and a successful send knows to press the adapter's selectedAll once more.
     */
    private boolean isSelectedAll = false;

    @Override
    protected int layoutId() {
        return R.layout.activity_project_declare;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        projectType = getIntent().getIntExtra("type", 0);
        if (projectType == 1) {
            toolBar.getTvTitle().setText("项目申报");
            btConfirm.setText("项目申报");
        } else {
            toolBar.getTvTitle().setText("项目审核");
            btConfirm.setText("项目审核");
        }
        // Each press calls the adapter's selectedAll and empties both maps. When turning
        // select-all on, it refills them from every loaded row; in declare mode it skips rows
        // whose rptStatus is "1" and also stores the year. Example: three rows with statuses "0",
        // "1", "0" leave ids at keys 0 and 2. Turning it off leaves both maps empty.
        toolBar.getBtnRight().setOnClickListener(view -> {
            declareAdapter.selectedAll();
            checkedIdMap.clear();
            checkedYearMap.clear();
            if (!isSelectedAll) {
                for (int i = 0; i < declareList.size(); i++) {
                    if (projectType == 1) {
                        if (!declareList.get(i).rptStatus.equals("1")) {
                            checkedIdMap.put(i, declareList.get(i).projId);
                            checkedYearMap.put(i, declareList.get(i).rptYear);
                        }
                    } else {
                        checkedIdMap.put(i, declareList.get(i).projId);
                    }
                }
                isSelectedAll = true;
            } else {
                isSelectedAll = false;
            }
            LogUtils.show("全选集合点击--", checkedIdMap.toString());
        });
        toolBar.getBtnLeft().setOnClickListener(view -> finish());
        progressDialog = new LSProgressDialog(this);
        presenter = new NavPresenter();
        declareList = new ArrayList<>();
        declareAdapter = new ProjectDeclareAdapter(this, declareList, projectType);
        lvDeclare.setAdapter(declareAdapter);
        // Keeps the maps in step with single-row ticks. A tick stores projId, plus the year in
        // declare mode, under the row position, and an untick removes that key. A repeated tick
        // just overwrites the entry.
        declareAdapter.setSetOnCheckedListener(new ProjectDeclareAdapter.SetOnCheckedData() {
            @Override
            public void getCheckedData(boolean checked, int position, String year, String projId) {
                if (checkedIdMap != null && checkedYearMap != null) {
                    if (checked) {
                        checkedIdMap.put(position, projId);

                        if (projectType == 1) {
                            checkedYearMap.put(position, year);
                        }
                    } else {
                        checkedIdMap.remove(position);
                        if (projectType == 1) {
                            checkedYearMap.remove(position);
                        }
                    }
                }
                LogUtils.show("点击--", checkedIdMap.toString());
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting over from page 1 makes initData's success path replace the list instead
                // of appending to it.
                pageNumber = 1;
                initData();
            }
        });
        lvDeclare.setSwipeRefreshLayout(refreshLayout);
        lvDeclare.setONLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page. initData appends it, or steps back if it is empty.
                pageNumber++;
                initData();
            }
        });
        // Type 2 first collects an audit comment and status from the dialog, then sends. Any other
        // type sends a declaration straight away, without audit fields.
        btConfirm.setOnClickListener(view -> {
            if (projectType == 2) {//审核
                ProReportDialog dialog = new ProReportDialog(this, R.style.common_alert_dialog, 1);
                dialog.setOnButtonClickListener(new ProReportDialog.OnClickListener() {
                    @Override
                    public void proCallBack(String auditInfo, int auditStatus) {
                        dialog.dismiss();
                        sendReport(auditInfo, auditStatus);
                    }
                });
                dialog.show();
            } else {
                sendReport("", -1);//申报
            }
        });
    }

    @Override
    protected void initData() {
        // Puts the load view into its loading state before the request; each callback below moves
        // it to a final state.
        loadDataView.changeStatusView(ViewStatus.START);
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", AppConstatns.PAGE_SIZE);
        // Only declare mode adds type=2 to the query. projectType itself goes to the presenter as
        // a separate argument.
        if (projectType == 1) {
            map.put("type", "2");
        }
        presenter.getDeclareList(map, projectType, new DeclareListIView() {
            @Override
            public void getDeclareListOnSuccess(DeclareProtocol protocol) {
                if (protocol.records.size() > 0) {
                    loadDataView.changeStatusView(ViewStatus.SUCCESS);
                    // Page 1 replaces the list and later pages append to it, so rows keep server
                    // order across pages.
                    if (pageNumber == 1) {
                        declareList.clear();
                    }
                    declareList.addAll(protocol.records);
                    declareAdapter.notifyDataSetChanged();
                } else if (pageNumber > 1) {
                    // A page past the last one keeps the loaded rows, and the next load-more asks
                    // for it again.
                    pageNumber--;
                } else {
                    // Only an empty first page switches to the empty state.
                    loadDataView.setFirstLoad();
                    loadDataView.changeStatusView(ViewStatus.EMPTY);
                }
                // Every outcome stops the refresh spinner if it is running and calls
                // setLoadCompleted on the list, so pull-to-refresh and load-more are left idle.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                lvDeclare.setLoadCompleted();
            }

            @Override
            public void getDeclareListOnFailure(String meg) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                lvDeclare.setLoadCompleted();
            }

            @Override
            public void onNetworkFailure(String errMsg) {
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                lvDeclare.setLoadCompleted();
            }

            @Override
            public void onLoginInvalid(String message) {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                lvDeclare.setLoadCompleted();
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                // Besides marking failure, an expired login hands over to the inherited
                // showLoginOther.
                showLoginOther();
            }
        });
    }

    /**
     * 项目申报/审核
     */
    final void sendReport(String auditInfo, int auditStatus) {
        // With nothing ticked, no request is made and a toast asks the user to pick a project.
        if (checkedIdMap.size() < 1) {
            ToastUtils.showShort(ProjectDeclareActivity.this, "请选择项目");
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        String id = "";
        // Ids are joined with a trailing comma, in the map's key iteration order. For example, ids
        // p1 and p4 give "p1,p4,".
        for (Integer key : checkedIdMap.keySet()) {
            id += checkedIdMap.get(key) + ",";
        }
        LogUtils.show("请求Id集合", id);
        map.put("projId", id);
        // Declare mode sends the years, joined the same way from the year map. Audit mode sends
        // the dialog's status and comment instead, so the -1 passed for declarations never reaches
        // the request.
        if (projectType == 1) {
            String year = "";
            for (Integer key : checkedYearMap.keySet()) {
                year += checkedYearMap.get(key) + ",";
            }
            map.put("rptYear", year);
            LogUtils.show("请求year集合", year);
        } else {
            map.put("auditStatus", String.valueOf(auditStatus));
            map.put("auditInfo", auditInfo);
        }
        presenter.getProjectReport(map, projectType, new GeneralIView() {
            @Override
            public void getDataOnSuccess(Object data) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(ProjectDeclareActivity.this, data.toString());
                // Shows the spinner while the list reloads from page 1; each initData callback
                // turns it off again.
                refreshLayout.setRefreshing(true);
                // The sent rows are no longer selected in the reloaded list, nor ticked by select-all.
                checkedIdMap.clear();
                checkedYearMap.clear();
                // Mirrors the toolbar's second press: selectedAll is called once more and the flag
                // is reset.
                if (isSelectedAll) {
                    declareAdapter.selectedAll();
                    isSelectedAll = false;
                }
                pageNumber = 1;
                initData();
            }

            @Override
            public void getDataOnFailure(String meg) {
                // On failure the selection is kept, so the user can retry without ticking rows
                // again.
                ToastUtils.showShort(ProjectDeclareActivity.this, meg);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onLoginInvalid(String message) {
                ToastUtils.showShort(ProjectDeclareActivity.this, message);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                showLoginOther();
            }

            @Override
            public void onNetworkFailure(String message) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(ProjectDeclareActivity.this, message);
            }
        });
    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        // Names the container, by id layoutView, for the load-status view that arrives in
        // getLoadView.
        return findViewById(R.id.layoutView);
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {
        this.loadDataView = loadDataView;
        // A retry from the error view reloads the current pageNumber rather than going back to
        // page 1.
        this.loadDataView.setErrorListner(view -> {
            initData();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter created in initView is destroyed here, after the base class's teardown.
        presenter.destroy();
    }
}
