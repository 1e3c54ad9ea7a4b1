/*
 * Shows a chart web page from the app's assets in a WebView and feeds it the current region code,
 * login token, year and API base URL as JSON through the page's getJson function. initView wires
 * the views and starts from the region code and name stored in SPTool. initData then fetches the
 * region tree through NavPresenter. On success it fills the right-hand drawer if there is more
 * than one entry, and calls firstLoadData to load the page. After that, picking a region in the
 * drawer or a year in the dialog calls loadWebData, which re-sends the JSON to the already loaded
 * page without reloading it. adCodeData, adName and dataYear are the shared state that every send
 * reads.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.http.HttpConstans;
import cn.bratetra.gansuwaterproject.GWApplication;
import cn.bratetra.gansuwaterproject.IView.TreeListIView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.TreeViewAdapter;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.bean.TreeBean;
import cn.bratetra.gansuwaterproject.bean.WebDataBean;
import cn.bratetra.gansuwaterproject.constants.SPTool;
import cn.bratetra.gansuwaterproject.listener.OnDrawerListClick;
import cn.bratetra.gansuwaterproject.listener.TreeViewItemClickListener;
import cn.bratetra.gansuwaterproject.presenter.NavPresenter;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;
import cn.bratetra.gansuwaterproject.widget.DateTimeDialogOnlyYMD;
import cn.bratetra.gansuwaterproject.widget.progress.LSProgressDialog;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import cn.bratetra.gansuwaterproject.constants.AppConstatns;

public class ChartFragment extends BaseFragment implements DateTimeDialogOnlyYMD.MyOnDateSetListener {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.listTree)
    ListView listTree;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvAdName)
    TextView tvAdName;
    private NavPresenter presenter;
    /**
     * elementsData receives every node from the server, and treeBeans only the nodes whose adGrad
     * is "2". The adapter holds both lists by reference, so filling them and calling
     * notifyDataSetChanged is enough to refresh the drawer.
     */
    private ArrayList<TreeBean> elementsData;
    private ArrayList<TreeBean> treeBeans;
    private TreeViewAdapter treeViewAdapter;
    private LoadDataView loadDataView;
    private LSProgressDialog progressDialog;
    private DateTimeDialogOnlyYMD dateTimeDialog;
    /**
     * Keeps only the year of a picked date, for example any day in 2021 becomes "2021".
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy");
    /**
     * Year sent to the page. It stays "2019" until the user picks a year in the dialog.
     */
    private String dataYear="2019";
    /**
     * Region currently shown. It is set from stored preferences in initView and replaced by drawer
     * clicks; onDateSet redraws only when it is non-empty.
     */
    private String adCodeData="";
    private  String adName = "";
    @Override
    protected void initView(Bundle savedInstanceState) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on because data reaches the page only through a javascript: URL that
        // calls getJson. The next two settings let the page use DOM storage and web databases.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        presenter = new NavPresenter();
        elementsData = new ArrayList<>();
        treeBeans = new ArrayList<>();
        progressDialog = new LSProgressDialog(getActivity());
        treeViewAdapter = new TreeViewAdapter(getActivity(), treeBeans, elementsData);
        // The callback gets the name and code of the tapped region. It closes the drawer, records
        // both values, updates the label and pushes new data to the current page.
        TreeViewItemClickListener itemClickListener = new TreeViewItemClickListener(treeViewAdapter,
                new OnDrawerListClick() {
                    @Override
                    public void getDrawerItem(String name, String adCode) {
                        drawerLayout.closeDrawer(Gravity.RIGHT);
                        adCodeData = adCode;
                        adName = name;
                        tvAdName.setText(adName);
                        // Sends at once without reloading, so it relies on the page already loaded
                        // by firstLoadData.
                        loadWebData(adCode);
                    }
                });
        listTree.setAdapter(treeViewAdapter);
        listTree.setOnItemClickListener(itemClickListener);
        imgMenu.setOnClickListener(view -> {
            if (drawerLayout != null) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
        // The year dialog is built on the first tap and reused afterwards; hideOrShow toggles it.
        // Because this fragment is passed as the listener, the picked date comes back through
        // onDateSet.
        tvYear.setOnClickListener(v -> {
            if (dateTimeDialog == null) {
                dateTimeDialog =
                        new DateTimeDialogOnlyYMD(getActivity(), this, false, false, true);
            }
            dateTimeDialog.hideOrShow();
        });
        // The first chart uses the user's own stored region code and name, before any drawer
        // choice.
        adCodeData = SPTool.getStringValue(AppConstatns.KEY_USER_AD_CODE);
        adName = SPTool.getStringValue(AppConstatns.KEY_USER_AD_NAME);
        tvAdName.setText(adName);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_chart;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {
        this.loadDataView = loadDataView;
        // Tapping the error view reruns initData, which fetches the tree again from the start.
        this.loadDataView.setErrorListner((View v) -> {
            initData();
        });
    }

    @Override
    protected void initData() {
        // Uses loadDataView, so getLoadView must have run before this.
        loadDataView.changeStatusView(ViewStatus.START);
        presenter.getAllSteerList(new TreeListIView() {
            @Override
            public void getTreeListOnSuccess(ArrayList<TreeBean> treeBeanArrayList) {
                if (treeBeanArrayList != null && treeBeanArrayList.size() > 0) {
                    // A single entry leaves nothing to choose, so the menu icon is hidden and the
                    // drawer is locked closed. With more entries the drawer opens, and only grade
                    // "2" nodes become top-level rows, in server order. For example, 5 nodes of
                    // which 2 have adGrad "2" give treeBeans 2 items.
                    if (treeBeanArrayList.size() > 1) {
                        imgMenu.setVisibility(View.VISIBLE);
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        elementsData.addAll(treeBeanArrayList);
                        for (int i = 0; i < elementsData.size(); i++) {
                            if (elementsData.get(i).adGrad.equals("2")) {
                                treeBeans.add(elementsData.get(i));
                            }
                        }
                        treeViewAdapter.notifyDataSetChanged();
                    } else {
                        imgMenu.setVisibility(View.GONE);
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    }
                    // In both cases the page is loaded for adCodeData, the stored user region, not
                    // for any node of the tree.
                    firstLoadData(adCodeData);
                } else {
                    // A null or empty tree shows the empty state, and the web page is never
                    // loaded.
                    loadDataView.changeStatusView(ViewStatus.EMPTY);
                }
            }

            @Override
            public void getTreeListOnFailure(String msg) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                ToastUtils.showShort(getActivity(), msg);
            }

            @Override
            public void onNetworkFailure(String msg) {
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
                ToastUtils.showShort(getActivity(), msg);
            }

            @Override
            public void onLoginInvalid(String msg) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                showLoginOther();
            }
        });
    }

    /**
     * Nothing is pushed immediately. The page is loaded only once the WebChromeClient listens, and
     * the data is sent when its progress reaches 100, so getJson exists by then. adCode is fixed
     * at call time, while dataYear is read when the progress event fires.
     */
    private void firstLoadData(String adCode) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    loadDataView.changeStatusView(ViewStatus.SUCCESS);
                    WebDataBean dataBean = new WebDataBean();
                    dataBean.adCode = adCode;
                    dataBean.token = GWApplication.getIns().getToken();
                    dataBean.year = dataYear;
                    // The page receives the same server base as the app, with "/api" appended.
                    dataBean.apiUrl = HttpConstans.BASE_URL + "/api";
                    Gson gson = new Gson();
                    String jsonString = gson.toJson(dataBean);
                    // The JSON is wrapped in single quotes inside the javascript: URL, so getJson
                    // receives it as one string argument.
                    webView.loadUrl("javascript:getJson('" + jsonString + "')");
                }

            }
        });
        //加载本地网页
        webView.loadUrl("file:///android_asset/index.html");
    }

    /**
     * Builds the same payload as firstLoadData but calls getJson right away on whatever page is
     * loaded.
     */
    private void loadWebData(String adCode) {
        WebDataBean dataBean = new WebDataBean();
        dataBean.adCode = adCode;
        dataBean.token = GWApplication.getIns().getToken();
        dataBean.year = dataYear;
        dataBean.apiUrl = HttpConstans.BASE_URL + "/api";
        Gson gson = new Gson();
        String jsonString = gson.toJson(dataBean);
        webView.loadUrl("javascript:getJson('" + jsonString + "')");
    }

    @Override
    public void onDateSet(Date date, int field) {
        // The field argument is ignored; only the year of the date is kept. Without a region the
        // year is only stored, and it is used by the next send.
        dataYear = mFormatter.format(date);
        tvYear.setText(dataYear);
        if (!adCodeData.isEmpty()) {
            loadWebData(adCodeData);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Shuts an open drawer when the fragment stops, so the screen comes back with the drawer
        // closed.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter together with the view.
        presenter.destroy();
    }
}
