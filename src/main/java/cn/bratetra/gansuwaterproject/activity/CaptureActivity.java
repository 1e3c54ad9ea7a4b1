/*
 * Scans a QR code from the camera preview and sends it to the server so that the web client can
 * log in. The camera is opened in onResume and released in onPause, while the surface callbacks
 * track hasSurface. The preview is started by whichever of onResume or surfaceCreated runs second,
 * because it needs both a camera and a surface. Frames are decoded until one yields a code; the
 * code, the token and the stored user name are then posted once. Every server answer closes the
 * screen, except an invalid login, which opens the re-login dialog.
 */
package cn.bratetra.gansuwaterproject.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import cn.bratetra.gansuwaterproject.GWApplication;
import cn.bratetra.gansuwaterproject.IView.GeneralIView;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.constants.AppConstatns;
import cn.bratetra.gansuwaterproject.constants.SPTool;
import cn.bratetra.gansuwaterproject.presenter.UserPresenter;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 扫码登录网页端：相机预览帧按二维码解码，识别到后把码值和当前用户的 token 交给服务器。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceHolder surfaceHolder;
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume reads it to decide whether it can
     * start the preview itself.
     */
    private boolean hasSurface;
    Camera camera;
    /**
     * Read for each camera opened in onResume; onPreviewFrame passes its width and height to ZXing
     * as the frame size.
     */
    private Camera.Size previewSize;
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * Set on the first successful decode and never cleared, so frames that arrive after a pause
     * and resume are ignored as well.
     */
    private boolean decoded;
    private UserPresenter userPresenter;

    @Override
    protected int layoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BKToolbar toolBar = findViewById(R.id.toolBar);
        toolBar.getBtnLeft().setOnClickListener(v -> finish());
        surfaceHolder = ((SurfaceView) findViewById(R.id.svPreview)).getHolder();
        surfaceHolder.addCallback(this);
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
        userPresenter = new UserPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() throws RuntimeException when the camera is busy or access is refused,
            // and returns null when there is no back-facing camera; both cases end in the same
            // toast and finish.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            ToastUtils.showShort(this, "无法打开相机");
            finish();
            return;
        }
        previewSize = camera.getParameters().getPreviewSize();
        // Rotates only the on-screen preview into portrait; the bytes handed to onPreviewFrame
        // keep the sensor's own orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        // After a pause that kept the surface, surfaceCreated is not called again.
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is removed before stopPreview and release so that no frame is delivered
            // to a released camera; the null also stops surfaceCreated from starting a preview.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        try {
            // Runs only once both the camera and the surface exist; an IOException from
            // setPreviewDisplay closes the screen.
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            ToastUtils.showShort(this, "无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes here; onPause is what stops and releases the camera.
        hasSurface = false;
    }

    /**
     * Frames arrive in NV21; its first width * height bytes are the luminance plane ZXing reads.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (decoded) {
            return;
        }
        // The crop rectangle covers the whole frame (0, 0, full width, full height), and the image
        // is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height,
                0, 0, previewSize.width, previewSize.height, false);
        try {
            // When the frame holds no readable code, decode throws a ReaderException subclass, and
            // the catch below swallows it.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            decoded = true;
            // Stops this camera from delivering more frames; the decoded flag still guards any
            // frame that is already queued.
            camera.setPreviewCallback(null);
            captureLogin(result.getText());
        } catch (ReaderException e) {
            // 本帧没有可识别的二维码，等下一帧
        } finally {
            // Placed in finally so that the reader's state is cleared after both a hit and a miss.
            reader.reset();
        }
    }

    private void captureLogin(String code) {
        // The request carries three string entries: code is the decoded text, token comes from the
        // application, and username is the stored default login ("" when none is stored).
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("token", GWApplication.getIns().getToken());
        params.put("username", SPTool.getStringValue(AppConstatns.KEY_DEFAULT_USER_NAME));
        // Success, failure and network errors each show the message and finish, so a further scan
        // needs the screen to be opened again.
        userPresenter.getCaptureLogin(params, new GeneralIView() {
            @Override
            public void getDataOnSuccess(Object object) {
                ToastUtils.showShort(CaptureActivity.this, String.valueOf(object));
                finish();
            }

            @Override
            public void getDataOnFailure(String msg) {
                ToastUtils.showShort(CaptureActivity.this, msg);
                finish();
            }

            @Override
            public void onNetworkFailure(String msg) {
                ToastUtils.showShort(CaptureActivity.this, msg);
                finish();
            }

            @Override
            public void onLoginInvalid(String msg) {
                showLoginOther();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // userPresenter is created in initData, which BaseActivity's onCreate runs, so it is set
        // by this point; destroy ends any capture-login request that is still open.
        userPresenter.destroy();
    }
}
