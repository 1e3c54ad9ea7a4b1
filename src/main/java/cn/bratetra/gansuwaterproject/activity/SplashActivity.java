/*
 * Decides, behind a splash layout, whether to start at login or the main screen. initView checks
 * the storage permission. If it is granted, startMain runs after 1500 ms. Otherwise all three
 * permissions are requested with request code 1. The result handler routes on success. On any
 * denial it shows a confirm-only dialog whose button calls requestPer again, so the check repeats
 * until storage is granted.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.bratetra.gansuwaterproject.GWApplication;
import cn.bratetra.gansuwaterproject.MainActivity;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.utils.DialogUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;

public class SplashActivity extends BaseActivity {


    /**
     * requestPer checks only the first entry before deciding. The whole array is requested only
     * when storage is missing.
     */
    String[] mPerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Override
    protected int layoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        return null;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        requestPer();


    }


    private void requestPer() {
        // 有权限，直接获取

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // A 1500 ms delay before routing.
            new Handler().postDelayed(() -> startMain(), 1500);
        } else {//没有权限，申请权限。
            ActivityCompat.requestPermissions(this, mPerms, 1);
        }
    }

    private void startMain() {
        UserInfo userInfo = JMessageClient.getMyInfo();
        // The main screen needs both a non-empty token and a logged-in JMessage user. Otherwise
        // login opens. Either way finish removes the splash from the back stack.
        if (TextUtils.isEmpty(GWApplication.getIns().getToken()) || userInfo == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the request code 1 used in requestPer.
            case 1:
                // The platform passes empty arrays when the request is interrupted. In that case
                // nothing happens.
                if (permissions.length == 0) {
                    break;
                }
                boolean granted = true;
                // One denial is enough to fail. For example, storage granted and camera denied
                // gives granted = false and shows the dialog.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
                if (granted) {
                    // 允许
                    new Handler().postDelayed(() -> startMain(), 1500);
                } else {
                    //拒绝
                    DialogUtils.onlyConfirmDialog(this, "必须授予必要权限", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Re-runs the check. In the example above storage is now granted, so
                            // requestPer routes after the delay without asking for the camera
                            // again.
                            requestPer();
                        }
                    });
                }
        }
    }
}
