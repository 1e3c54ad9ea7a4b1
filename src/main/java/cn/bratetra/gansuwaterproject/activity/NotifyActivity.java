/*
 * Shows the user's notifications in a list. initView attaches a NotifyListAdapter to notifyList,
 * getLoadView keeps the load-state view and makes its error action rerun initData, and initData
 * asks UserPresenter for the list and sets that view to start, success, empty, failure or
 * no-network from the outcome.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.IView.NotifyListIView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.adapter.NotifyListAdapter;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.presenter.UserPresenter;
import cn.bratetra.gansuwaterproject.protocol.NotifyProtocol;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.view.ViewStatus;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;

import java.util.ArrayList;

public class NotifyActivity extends BaseActivity {


    @BindView(R.id.toolBar)
    BKToolbar toolBar;
    @BindView(R.id.lvNotifyList)
    ListView lvNotifyList;

    /**
     * Passed to the adapter by reference, so appending to it and calling notifyDataSetChanged is
     * how new items appear.
     */
    private ArrayList<NotifyProtocol> notifyList;
    private UserPresenter userPresenter;
    private NotifyListAdapter notifyListAdapter;
    /**
     * Assigned only in getLoadView; initData uses it without a null check, so it needs getLoadView
     * to have run first.
     */
    private LoadDataView loadDataView;

    @Override
    protected int layoutId() {
        return R.layout.activity_notify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        userPresenter = new UserPresenter();
        toolBar.getBtnLeft().setOnClickListener(v -> finish());

        notifyList = new ArrayList<>();
        notifyListAdapter = new NotifyListAdapter(this, notifyList);
        lvNotifyList.setAdapter(notifyListAdapter);
    }

    @Override
    protected void initData() {
        // The start state is set before the request so the view reflects loading until a callback
        // replaces it.
        loadDataView.changeStatusView(ViewStatus.START);
        userPresenter.getNotifyList(new NotifyListIView() {
            @Override
            public void getNotifyListOnSuccess(ArrayList<NotifyProtocol> dataList) {
                // A null or empty response shows the empty state instead of the list.
                if (dataList != null && dataList.size() > 0) {
                    notifyList.addAll(dataList);
                    notifyListAdapter.notifyDataSetChanged();
                    loadDataView.changeStatusView(ViewStatus.SUCCESS);
                } else {
                    loadDataView.changeStatusView(ViewStatus.EMPTY);
                }
            }

            @Override
            public void getNotifyListOnFailure(String msg) {
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                ToastUtils.showShort(NotifyActivity.this, msg);
            }

            @Override
            public void onNetworkFailure(String msg) {
                loadDataView.changeStatusView(ViewStatus.NOTNETWORK);
                ToastUtils.showShort(NotifyActivity.this, msg);
            }

            @Override
            public void onLoginInvalid(String msg) {
                // An invalid login shows the failure state and then hands off to showLoginOther.
                loadDataView.changeStatusView(ViewStatus.FAILURE);
                showLoginOther();
            }
        });
    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        // The list itself is the area the load-state view covers.
        return lvNotifyList;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {
        this.loadDataView = loadDataView;
        // The error listener reruns initData, which appends the fetched items to notifyList
        // without clearing it first.
        this.loadDataView.setErrorListner(view -> initData());
    }
}
