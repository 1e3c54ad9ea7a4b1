/*
 * Searches projects by name and lists the matches. The keyboard search key, the search button and
 * the error view's retry all call searchData. searchData checks the text and hides the keyboard.
 * It then shows the loading state and sends projName, an empty adCode and the optional year to
 * NavPresenter. The callback fills the shared list and moves the LoadDataView to success, empty,
 * failure or no-network. The map action on a result posts that project on EventBus under
 * SEARCH_GO_TO_MAP and closes the screen.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratetra.gansuwaterproject.IView.ProjectListIView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.SearchAdapter;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.presenter.NavPresenter;
import cn.bratetra.gansuwaterproject.protocol.ProjectListProtocol;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import cn.bratetra.gansuwaterproject.constants.AppConstatns;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.editContent)
    EditText eTContent;
    @BindView(R.id.lvContent)
    ListView lvContent;
    private NavPresenter presenter;
    private SearchAdapter searchAdapter;
    /**
     * Backs searchAdapter. The same instance is cleared and refilled rather than replaced, so the
     * adapter always reads the current results.
     */
    private ArrayList<ProjectListProtocol> projectlList;
    /**
     * Year filter from the intent extra "year". It stays "" when the extra is absent and is sent
     * that way.
     */
    private String searchYear="";
    private LoadDataView loadDataView;

    @Override
    protected int layoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        return lvContent;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {
        // searchData dereferences this field, so it must be set before any search runs.
        this.loadDataView = loadDataView;
        // Retry from the error view reruns the search with whatever text is in the box now.
        loadDataView.setErrorListner(v -> searchData());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if(getIntent().getStringExtra("year")!=null){
            searchYear=getIntent().getStringExtra("year");
        }
        presenter = new NavPresenter();
        eTContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                // Only the IME search action is consumed. Returning false for other actions leaves
                // them to the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {

                    searchData();
                    return true;
                }
                return false;
            }
        });
        projectlList = new ArrayList<>();
        searchAdapter = new SearchAdapter(this, projectlList);
        searchAdapter.setGoMapListener(new SearchAdapter.GoMapDetail() {
            @Override
            public void goMapMaker(ProjectListProtocol protocol) {
                // Posts the chosen project under the SEARCH_GO_TO_MAP tag and then closes this
                // screen.
                EventBus.getDefault().post(protocol, AppConstatns.SEARCH_GO_TO_MAP);
                finish();
            }
        });
        lvContent.setAdapter(searchAdapter);

    }

    @OnClick({R.id.tvSearch, R.id.imgBack})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                this.finish();
                break;
            case R.id.tvSearch:
                // This is the last case, so no break is needed.
                searchData();
        }
    }

    private void searchData() {
        String content = eTContent.getText().toString();
        // Empty input shows a toast and returns before any request is made or the status view
        // changes.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(this, "内容不能为空");
            return;
        }

        hideKeyBoard(eTContent);
        loadDataView.changeStatusView(ViewStatus.START);
        Map<String,String> map=new HashMap<>();
        map.put("projName",content);
        // adCode is always sent as an empty string, and year is "" unless it came in the intent.
        map.put("adCode","");
        map.put("year",searchYear);
        presenter.getSteerProject(map, new ProjectListIView() {
            @Override
            public void getProjectListOnSuccess(ArrayList<ProjectListProtocol> steerProjectListProtocols) {
                // With a null or empty result the status switches to EMPTY and projectlList is
                // left as it was, so earlier results are not cleared here.
                if (steerProjectListProtocols == null || steerProjectListProtocols.size() < 1) {
                    loadDataView.setFirstLoad();
                    loadDataView.changeStatusView(ViewStatus.EMPTY);
                } else {


                    projectlList.clear();

                    projectlList.addAll(steerProjectListProtocols);
                    // Passes the text captured when this search started, not the box's current
                    // text, to the adapter.
                    searchAdapter.setSearchText(content);
                    loadDataView.changeStatusView(ViewStatus.SUCCESS);

                }
            }

            @Override
            public void getProjectListOnFailure(String meg) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
            }

            @Override
            public void onNetworkFailure(String meg) {
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
            }

            @Override
            public void onLoginInvalid(String meg) {
                // An invalid login is shown with the same FAILURE view as a server error.
                loadDataView.changeStatusView(ViewStatus.FAILURE);


            }
        });
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // getSystemService can return null, so the keyboard is hidden only when the manager
        // exists.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
