package cn.bratetra.gansuwaterproject.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bratetra.gansuwaterproject.GWApplication;
import cn.bratetra.gansuwaterproject.activity.LoginActivity;
import cn.bratetra.gansuwaterproject.utils.DialogUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;

/**
 * Sets the screen up in a fixed order: layout, view binding, initView, the LoadDataView around
 * loadDataViewLayout() (when there is one) handed to getLoadView, then initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        ViewGroup layout = loadDataViewLayout();
        if (layout != null) {
            getLoadView(new LoadDataView(this, layout));
        }
        initData();
    }

    protected abstract int layoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract ViewGroup loadDataViewLayout();

    protected abstract void getLoadView(LoadDataView loadDataView);

    /**
     * The server no longer accepts the stored token: the user confirms, the token is dropped and
     * the login screen opens.
     */
    public void showLoginOther() {
        if (isFinishing()) {
            return;
        }
        DialogUtils.onlyConfirmDialog(this, "登录已失效，请重新登录", (dialog, which) -> {
            GWApplication.getIns().setToken("");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
