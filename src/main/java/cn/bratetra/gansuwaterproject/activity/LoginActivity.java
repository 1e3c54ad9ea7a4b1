/*
 * Signs a user in to the app and to the chat service. The login button handler checks the trimmed
 * name and password, shows a progress dialog and sends a form through UserPresenter to a
 * LoginIView callback with four outcomes, each of which dismisses the dialog first. On a non-null
 * profile it starts the chat account flow, caches the typed credentials and profile fields through
 * SPTool, then opens MainActivity and closes this screen. The cached name and password refill the
 * fields the next time initView runs, and onDestroy releases the presenter.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;
import cn.bratetra.gansuwaterproject.IView.LoginIView;
import cn.bratetra.gansuwaterproject.MainActivity;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.constants.SPTool;
import cn.bratetra.gansuwaterproject.presenter.UserPresenter;
import cn.bratetra.gansuwaterproject.protocol.UserProtocol;
import cn.bratetra.gansuwaterproject.utils.LogUtils;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.widget.progress.LSProgressDialog;

import java.util.HashMap;
import java.util.Map;
import cn.bratetra.gansuwaterproject.constants.AppConstatns;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.etName)
    EditText etName;//用户名
    @BindView(R.id.etPwd)
    EditText etPwd;//密码

    /**
     * Shown when a login request starts and dismissed in every callback branch; the null checks
     * allow for a click before initView has run.
     */
    private LSProgressDialog progressDialog;
    /**
     * Created in initView and released in onDestroy; every login request goes through it.
     */
    private UserPresenter userPresenter;

    @Override
    protected int layoutId() {
        // Android only accepts requestWindowFeature before the content view is set, so this must
        // run before the layout returned here is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        userPresenter = new UserPresenter();
        progressDialog = new LSProgressDialog(this);

        //获取保存的用户名密码
        String defaultName = SPTool.getStringValue(AppConstatns.KEY_DEFAULT_USER_NAME);
        // Both stored values are read before the fields exist in the layout's text, so the
        // previous successful login can be prefilled.
        String defaultPwd = SPTool.getStringValue(AppConstatns.KEY_DEFAULT_USER_PWD);

        // Only non-empty stored values are written, so a never-saved name or password leaves the
        // field as the layout defines it; the check re-reads the same key as defaultName, giving
        // the same result.
        if (!TextUtils.isEmpty(SPTool.getStringValue(AppConstatns.KEY_DEFAULT_USER_NAME))) {
            etName.setText(defaultName);
        }
        if (!TextUtils.isEmpty(SPTool.getStringValue(AppConstatns.KEY_DEFAULT_USER_PWD))) {
            etPwd.setText(defaultPwd);
        }
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        // No content area is handed over for a load-state view, and getLoadView below ignores the
        // one it receives.
        return null;
    }

    /**
     * Receives clicks from the binding class, which routes btLogin through a debouncing listener.
     */
    @OnClick({R.id.btLogin})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btLogin://登录
                // Trimming means input of only spaces counts as empty and is rejected below, and
                // the trimmed password is what gets sent and later stored.
                final String name = etName.getText().toString().trim();
                final String pwd = etPwd.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(LoginActivity.this, "用户名不得为空");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort(LoginActivity.this, "密码不得为空");
                    return;
                }

                if (progressDialog != null) {
                    progressDialog.show();
                }
                // The form always carries four keys; appFlag is the fixed string "1" and
                // grant_type comes from AppConstatns.
                Map<String, String> map = new HashMap<>();
                map.put("grant_type", AppConstatns.GRANT_TYPE);
                map.put("username", name);
                map.put("password", pwd);
                map.put("appFlag", "1");

                // The anonymous LoginIView holds name and pwd so they can be stored only after the
                // server accepts them.
                userPresenter.getUserLogin(map, new LoginIView() {
                    @Override
                    public void getUserLoginSuccess(final UserProtocol userProtocol) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        //用户推送服务逻辑
                        if (userProtocol != null) {
                            // Chat registration and login start through callbacks here and are not
                            // awaited, so they can still be running after finish() below.
                            loginOrRegisterMsg(userProtocol);
                        }

                        if (userProtocol != null) {
                            // The typed credentials are saved, not values from the response, so
                            // the next launch prefills exactly what worked.
                            SPTool.setStringValue(AppConstatns.KEY_DEFAULT_USER_NAME, name);
                            SPTool.setStringValue(AppConstatns.KEY_DEFAULT_USER_PWD, pwd);
                            //获取用户其他信息
                            SPTool.setStringValue(AppConstatns.KEY_DEFAULT_USER_NICK_NAME, userProtocol.nickname);
                            SPTool.setStringValue(AppConstatns.KEY_USER_ID, userProtocol.id);
                            // Unit and position are joined with a slash, e.g. unitName "Water
                            // Office" and position "Engineer" give "Water Office/Engineer"; a null
                            // part appears as "null" through string concatenation.
                            SPTool.setStringValue(AppConstatns.KEY_DEFAULT_USER_UNIT, userProtocol.unitName + "/" + userProtocol.position);
                            SPTool.setStringValue(AppConstatns.KEY_USER_PHONE, userProtocol.phone);
                            SPTool.setStringValue(AppConstatns.KEY_USER_EMAIL, userProtocol.email);
                            SPTool.setStringValue(AppConstatns.KEY_USER_POSITION, userProtocol.position);
                            SPTool.setStringValue(AppConstatns.KEY_USER_AD_CODE, userProtocol.code);
                            SPTool.setStringValue(AppConstatns.KEY_USER_AD_NAME, userProtocol.adName);

                            // finish() after starting MainActivity removes the login screen from
                            // the back stack, so Back does not return here.
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        } else {
                            // A success callback without a profile keeps the user on this screen
                            // with nothing stored.
                            ToastUtils.showShort(LoginActivity.this, "用户信息为空");
                        }
                    }

                    @Override
                    public void getUserLoginOnFailure(String msg) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.showShort(LoginActivity.this, msg);
                    }

                    @Override
                    public void onNetworkFailure(String msg) {
                        if(progressDialog!=null){
                            progressDialog.dismiss();
                        }
                        ToastUtils.showShort(LoginActivity.this,msg);
                    }

                    @Override
                    public void onLoginInvalid(String msg) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // An invalid-login result does not toast msg; it is handed to
                        // showLoginOther from BaseActivity instead.
                        showLoginOther();
                    }
                });
        }
    }

    /**
     * 用户通讯模块逻辑
     *
     * @param userProtocol 用户登陆信息
     */
    private void loginOrRegisterMsg(final UserProtocol userProtocol) {
        // A null UserInfo is treated as "not registered" whatever responseCode says, so a failed
        // lookup also leads to a registration attempt.
        JMessageClient.getUserInfo(userProtocol.username, new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                if (userInfo == null) {//未注册
                    registerMsg(userProtocol);
                } else {//已注册，直接登陆
                    loginMsg(userProtocol);
                }
            }
        });
    }

    /**
     * 通讯模块登录
     *
     * @param userProtocol 用户登陆信息
     */
    private void loginMsg(final UserProtocol userProtocol) {
        // Uses the same fixed password that registerMsg registers with, so changing one requires
        // changing the other; only a non-zero response code reaches the user, as a toast.
        JMessageClient.login(userProtocol.username, "123456", new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                LogUtils.show("登录：" + responseCode, "--：" + responseMessage);
                if (responseCode != 0) {
                    ToastUtils.showShort(LoginActivity.this, "聊天服务器登录失败：" + responseMessage);
                }
            }
        });
    }

    /**
     * 通讯模块注册并登录
     *
     * @param userProtocol 用户登陆信息
     */
    private void registerMsg(final UserProtocol userProtocol) {
        // The app nickname is copied into the chat account's optional info at registration.
        RegisterOptionalUserInfo userInfo = new RegisterOptionalUserInfo();
        userInfo.setNickname(userProtocol.nickname);
        JMessageClient.register(userProtocol.username, "123456", userInfo, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // Both branches go on to loginMsg, so a failed registration still ends in a login
                // attempt whose failure is toasted there.
                if (responseCode == 0) {
                    //注册成功，登录
                    loginMsg(userProtocol);
                } else {
                    LogUtils.show("注册", "聊天服务器注册失败：" + responseMessage);
                    loginMsg(userProtocol);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initView created the presenter.
        if (userPresenter != null) {
            userPresenter.destroy();
        }
    }
}
