/*
 * Lists the logged-in user's contacts page by page, sorted by nickname, with a letter side bar
 * that jumps to a letter's group. Pull-to-refresh, scrolling to the end, the search box and the
 * SEARCH_CONTACT EventBus event each set pageNumber and searchData and then call initData.
 * initData sends both values with the page size and user id through UserPresenter, and its
 * callback replaces or appends the results, re-sorts them and resets every loading indicator. The
 * EventBus registration in initView is paired with the unregister in onDestroyView.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.GWApplication;
import cn.bratetra.gansuwaterproject.IView.ContactListIView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.ChatContactAdapter;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.presenter.UserPresenter;
import cn.bratetra.gansuwaterproject.protocol.ContactProtocol;
import cn.bratetra.gansuwaterproject.utils.FileUtil;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;
import cn.bratetra.gansuwaterproject.widget.LoadMoreListView;
import cn.bratetra.gansuwaterproject.widget.progress.LSProgressDialog;

import com.gjiazhe.wavesidebar.WaveSideBar;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;
import cn.bratetra.gansuwaterproject.constants.AppConstatns;

public class ChatContactFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.lvContact)
    LoadMoreListView lvContact;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.editContent)
    EditText editContent;
    /**
     * Backing list shared with the adapter. It is kept sorted by nickname so that the side bar can
     * find a letter's first row.
     */
    private ArrayList<ContactProtocol.ContactRecordsBean> contactList;
    private ChatContactAdapter chatContactAdapter;
    private UserPresenter presenter;
    private LoadDataView loadDataView;
    private LSProgressDialog progressDialog;
    /**
     * Sent as the "name" filter; an empty string means no filter.
     */
    private String searchData = "";
    /**
     * Page number starting at 1. It is raised before a load-more request and lowered again when
     * that page comes back empty.
     */
    private int pageNumber=1;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registering here lets getSerach receive SEARCH_CONTACT events; onDestroyView
        // unregisters.
        EventBus.getDefault().register(this);
        presenter=new UserPresenter();
        progressDialog = new LSProgressDialog(getActivity());
        contactList = new ArrayList<>();
        chatContactAdapter = new ChatContactAdapter(getActivity(), contactList);
        lvContact.setAdapter(chatContactAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops any search and starts again at page 1, so the whole list is
                // replaced.
                searchData = "";
                pageNumber=1;
                initData();
            }
        });
        lvContact.setSwipeRefreshLayout(refreshLayout);
        lvContact.setONLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page is requested. Without a search, its results are appended to what
                // is already shown.
                pageNumber++;
                initData();
            }
        });
        editContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed (true); other actions
                // return false and keep their default handling. An empty box shows a toast and
                // loads nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!editContent.getText().toString().isEmpty()) {
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                        // The search starts from page 1 with the trimmed text, and the progress
                        // dialog stays up until a callback dismisses it.
                        searchData = editContent.getText().toString().trim();
                        pageNumber=1;
                        initData();
                    } else {
                        ToastUtils.showShort(getActivity(), "请输入内容");
                    }
                    return true;
                }
                return false;
            }
        });
        // Index letters are grey, with text size 30.
        sideBar.setTextColor(Color.parseColor("#888888"));
        sideBar.setTextSize(30);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                for (int i = 0; i < contactList.size(); i++) {
                    // Uses the nickname's first character; an empty nickname gives "#". The
                    // list is sorted by nickname, so the first match is the start of that letter's
                    // group. A letter with no match does nothing.
                    String headChar = FileUtil.getPinYinHeadChar(contactList.get(i).nickname);
                    if (headChar.equals(index)) {
                        //点击字母定位ListView对应的集合数据位置  并让ListView定位到对应位置
                        lvContact.smoothScrollToPosition(i);
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_chat_contact;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {
        this.loadDataView=loadDataView;
        this.loadDataView.setErrorListner(v -> {
            initData();
        });
    }

    @Override
    protected void initData() {
        loadDataView.changeStatusView(ViewStatus.START);
        Map<String, String> params = new HashMap<>();
        // Request parameters are the page number, the shared page size, the name filter and the
        // logged-in user's id.
        params.put("pageNumber", String.valueOf(pageNumber));
        params.put("pageSize", AppConstatns.PAGE_SIZE);
        params.put("name", searchData);
        params.put("id",GWApplication.getIns().getLoginUserId());
        presenter.getContactList(params, new ContactListIView() {
            @Override
            public void getContactListOnSuccess(ContactProtocol contactProtocol) {
                if (contactProtocol != null && contactProtocol.records.size() > 0) {
                    loadDataView.changeStatusView(ViewStatus.SUCCESS);
                    // Page 1, or any page while searching, replaces the list; a later page without
                    // a search appends to it. For example, 20 contacts on page 1 plus 20 from page
                    // 2 give 40 rows, while page 2 of a search shows only its own rows.
                    if (pageNumber == 1 || !TextUtils.isEmpty(searchData)) {
                        contactList.clear();
                    }
                    contactList.addAll(contactProtocol.records);
                    // The whole list is re-sorted after each merge using Chinese collation, so
                    // appended contacts fall among the existing ones by nickname rather than after
                    // them.
                    Collections.sort(contactList, new Comparator<ContactProtocol.ContactRecordsBean>() {
                        @Override
                        public int compare(ContactProtocol.ContactRecordsBean o1, ContactProtocol.ContactRecordsBean o2) {
                            return Collator.getInstance(Locale.CHINESE).compare(o1.nickname, o2.nickname);
                        }
                    });
                    chatContactAdapter.notifyDataSetChanged();
                } else {
                    // A later page with no records only reports that there is no more data: the
                    // loaded contacts stay, and the page steps back so that the next scroll asks
                    // for it again. Page 1 reports no match only when searching, and ends in the
                    // empty state.
                    if (pageNumber != 1) {
                        pageNumber--;
                        ToastUtils.showShort(getActivity(), "暂无更多数据");
                    } else {
                        if (!TextUtils.isEmpty(searchData)) {
                            ToastUtils.showShort(getActivity(), "当前无此相关数据人员");
                        }
                        loadDataView.changeStatusView(ViewStatus.EMPTY);
                    }
                }
                // Every outcome below ends the refresh spinner, the load-more state and the
                // progress dialog, so the next refresh, scroll or search can start.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                lvContact.setLoadCompleted();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void getContactListOnFailure(String msg) {
                // Failure shows the failure state and leaves contactList and pageNumber as they
                // were.
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                lvContact.setLoadCompleted();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onNetworkFailure(String msg) {
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                lvContact.setLoadCompleted();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onLoginInvalid(String msg) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                lvContact.setLoadCompleted();
                // Before showLoginOther runs, the dialog and loading indicators are cleared just
                // as in the other callbacks.
                showLoginOther();
            }
        });
    }
    /**
     * Runs on the main thread for SEARCH_CONTACT events. The posted text replaces the filter as it
     * is, without the trim or empty check of the search box, and the load restarts at page 1.
     */
    @Subscriber(tag = AppConstatns.SEARCH_CONTACT, mode = ThreadMode.MAIN)
    public void getSerach(String data) {
        searchData = data;
        if (progressDialog != null) {
            progressDialog.show();
        }
        pageNumber=1;
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus and releases the presenter, so no events or presenter
        // callbacks are delivered to this fragment after its view is gone.
        EventBus.getDefault().unregister(this);
        presenter.destroy();
    }
}
