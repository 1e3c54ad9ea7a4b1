/*
 * Shows a paged list of project declaration records fetched through NavPresenter, and handles the
 * per-row actions raised by ProjectReportAdapter. Pull-to-refresh resets pageNumber to 1, while
 * load-more increments it before calling initData. initData sends pageNumber and the page size,
 * then either replaces or extends writingList, the list the adapter shares. The declare action
 * opens a review dialog and submits its result. Delete submits right away, and modify asks for
 * confirmation and then opens ProjectModifyActivity. A successful review or delete reloads the
 * list from page 1.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.IView.GeneralIView;
import cn.bratetra.gansuwaterproject.IView.ProjectWritingIView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.ProjectReportAdapter;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.presenter.NavPresenter;
import cn.bratetra.gansuwaterproject.protocol.ProjectWritingProtocol;
import cn.bratetra.gansuwaterproject.utils.DialogUtils;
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
 * 描述：项目申报列表
 */
public class ProjectReportActivity extends BaseActivity implements ProjectReportAdapter.WritingProjectListener {

    @BindView(R.id.toolBar)
    BKToolbar toolbar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.lvReport)
    LoadMoreListView lvReport;

    private NavPresenter presenter;
    private ProjectReportAdapter adapter;
    /**
     * The adapter holds this same list object, so it is changed in place and followed by
     * notifyDataSetChanged. It is never reassigned.
     */
    private ArrayList<ProjectWritingProtocol.RecordsBean> writingList;
    /**
     * One-based page index. It is advanced before a load-more request and stepped back when that
     * page comes back empty.
     */
    private int pageNumber = 1;
    //异步请求
    private LSProgressDialog progressDialog;
    /**
     * Assigned in getLoadView; initData dereferences it at once, so getLoadView must have run
     * before the first load.
     */
    private LoadDataView loadDataView;

    @Override
    protected int layoutId() {
        return R.layout.activity_project_report;
    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        // The list view is the area whose loading, empty and error states LoadDataView switches.
        return lvReport;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {
        this.loadDataView = loadDataView;
        // Retrying after an error reloads with the current pageNumber, whatever page that is.
        this.loadDataView.setErrorListner(view -> initData());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        writingList = new ArrayList<>();
        adapter = new ProjectReportAdapter(this, writingList);
        adapter.setWritingProjectListener(this);
        lvReport.setAdapter(adapter);

        this.presenter = new NavPresenter();
        this.progressDialog = new LSProgressDialog(this);

        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset must come before initData so the success callback clears the old rows
                // instead of appending to them.
                pageNumber = 1;
                initData();
            }
        });
        this.lvReport.setSwipeRefreshLayout(refreshLayout);
        this.lvReport.setONLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, on page 2 a load-more requests page 3. If page 3 comes back empty,
                // the success callback returns pageNumber to 2.
                pageNumber++;
                initData();

            }
        });
        this.toolbar.getBtnLeft().setOnClickListener(view -> finish());
        this.toolbar.getBtnRight().setOnClickListener(view -> startActivity(new Intent(this, ProjectAddActivity.class)));
    }


    @Override
    protected void initData() {
        // START is set for every request, load-more included.
        this.loadDataView.changeStatusView(ViewStatus.START);
        Map<String, String> params = new HashMap<>();
        params.put("pageNumber", String.valueOf(pageNumber));
        params.put("pageSize", AppConstatns.PAGE_SIZE);
        presenter.getProjectWritingList(params, new ProjectWritingIView() {
            @Override
            public void getProjectWritingListOnSuccess(ProjectWritingProtocol projectWritingProtocol) {
                // A null or empty page is treated as the end of data. Page 1 switches the status to
                // EMPTY; a later page keeps the loaded rows, shows "暂无更多" and steps pageNumber
                // back to the last page.
                if (projectWritingProtocol == null || projectWritingProtocol.records.size() <= 0) {
                    if (pageNumber != 1) {
                        pageNumber--;
                        ToastUtils.showShort(ProjectReportActivity.this, "暂无更多");
                    } else {
                        loadDataView.changeStatusView(ViewStatus.EMPTY);
                    }
                } else {
                    loadDataView.changeStatusView(ViewStatus.SUCCESS);
                    // Only page 1 clears the list, so a refresh replaces the rows while later
                    // pages append to them.
                    if (pageNumber == 1) {
                        writingList.clear();
                    }
                    writingList.addAll(projectWritingProtocol.records);
                    adapter.notifyDataSetChanged();
                }
                // Every callback ends the refresh spinner and the list's load-more state, whatever
                // the outcome.
                if (refreshLayout != null && refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                lvReport.setLoadCompleted();
            }

            @Override
            public void getProjectWritingListOnFailure(String msg) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                if (refreshLayout != null && refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                lvReport.setLoadCompleted();
            }

            @Override
            public void onNetworkFailure(String msg) {
                // A network failure gets its own status, NOTNETWORK, separate from the FAILURE
                // used for server errors.
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
                if (refreshLayout != null && refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                lvReport.setLoadCompleted();
            }

            @Override
            public void onLoginInvalid(String msg) {
                if (refreshLayout != null && refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                lvReport.setLoadCompleted();
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                // Besides marking the list as failed, an invalid login hands over to the base
                // class's showLoginOther.
                showLoginOther();
            }
        });
    }

    @Override
    public void setProjectDeclare(String projId, String projName) {
        // Both values are required; if either is null or empty, the action stops with a toast and
        // no dialog opens.
        if (TextUtils.isEmpty(projId) || TextUtils.isEmpty(projName)) {
            ToastUtils.showShort(this, "数据有误，无法复核");
            return;
        }
        ProReportDialog dialog = new ProReportDialog(this, R.style.common_alert_dialog, 0);
        dialog.setOnButtonClickListener(new ProReportDialog.OnClickListener() {
            @Override
            public void proCallBack(String reviewInfo, int reviewStatus) {
                // The progress dialog is shown before the request, and every putDeclareData
                // callback dismisses it if it is still showing.
                if (progressDialog != null)
                    progressDialog.show();
                dialog.dismiss();
                // The review text and status from the dialog become the request's reviewInfo and
                // reviewStatus.
                putDeclareData(projId, reviewStatus, reviewInfo);

            }
        });
        dialog.show();
    }

    private void putDeclareData(String projId, int reviewStatus, String reviewInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("projId", projId);
        // The int status is sent as its decimal string, for example 1 becomes "1".
        params.put("reviewStatus", String.valueOf(reviewStatus));
        params.put("reviewInfo", reviewInfo);
        presenter.getProjectCheck(params, new GeneralIView() {
            @Override
            public void getDataOnSuccess(Object object) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                ToastUtils.showShort(ProjectReportActivity.this, object.toString());
                // Shows the spinner so the reload looks like a pull-to-refresh; the list callbacks
                // in initData hide it again.
                refreshLayout.setRefreshing(true);
                pageNumber = 1;
                initData();
            }

            @Override
            public void getDataOnFailure(String msg) {
                ToastUtils.showShort(ProjectReportActivity.this, msg);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onLoginInvalid(String msg) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                ToastUtils.showShort(ProjectReportActivity.this, msg);
                showLoginOther();
            }

            @Override
            public void onNetworkFailure(String msg) {
                ToastUtils.showShort(ProjectReportActivity.this, msg);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    @Override
    public void setProjectDelete(String id) {
        // Delete shows no progress dialog, so the dismiss calls in its callbacks only matter if
        // one is already showing.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showShort(this, "数据有误，无法复核");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        presenter.getProjecRemove(params, new GeneralIView() {
            @Override
            public void getDataOnSuccess(Object object) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // The success value's toString is shown as the message, so a null object here
                // would throw.
                ToastUtils.showShort(ProjectReportActivity.this, object.toString());
                refreshLayout.setRefreshing(true);
                pageNumber = 1;
                initData();
            }

            @Override
            public void getDataOnFailure(String msg) {
                ToastUtils.showShort(ProjectReportActivity.this, msg);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onLoginInvalid(String msg) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                ToastUtils.showShort(ProjectReportActivity.this, msg);
                showLoginOther();

            }

            @Override
            public void onNetworkFailure(String msg) {
                ToastUtils.showShort(ProjectReportActivity.this, msg);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }

        });

    }

    @Override
    public void setProjectModify(String projectId) {
        // The project id is passed through unchecked as the "proId" extra once the user confirms.
        DialogUtils.generalDialog(this, "确认修改此项目吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(ProjectReportActivity.this, ProjectModifyActivity.class).putExtra("proId", projectId));
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class's teardown.
        presenter.destroy();
    }

}
