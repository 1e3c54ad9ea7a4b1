/*
 * Shows one project's details and lets the user open or fetch its proposal document and navigate
 * to its address. The project object arrives serialized in the fragment arguments. initView reads
 * it back and wires the document row. initData fills the text views, derives fileUrl and fileName
 * from the document path, and wires the address row to a navigation chooser. The progress
 * callbacks drive the progress bar and the isLoading flag. The back-key listener installed in
 * onResume checks that flag before finishing the activity.
 */
package cn.bratetra.gansuwaterproject.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.bratetra.gansuwaterproject.http.HttpConstans;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.base.BaseFragment;
import cn.bratetra.gansuwaterproject.breakdownload.ProgressDownloader;
import cn.bratetra.gansuwaterproject.breakdownload.ProgressResponseBody;
import cn.bratetra.gansuwaterproject.constants.FolderManager;
import cn.bratetra.gansuwaterproject.protocol.ProjectMsgProtocol;
import cn.bratetra.gansuwaterproject.service.DownloadFileService;
import cn.bratetra.gansuwaterproject.utils.DialogUtils;
import cn.bratetra.gansuwaterproject.utils.FileUtil;
import cn.bratetra.gansuwaterproject.utils.LogUtils;
import cn.bratetra.gansuwaterproject.utils.NaviWaysUtils;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.widget.NaviWaysDialog;
import cn.bratetra.gansuwaterproject.widget.progress.LSProgressDialog;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ProjectBasicFragment extends BaseFragment implements ProgressResponseBody.ProgressListener {


    @BindView(R.id.tvProName)
    TextView tvProName;
    @BindView(R.id.tvProType)
    TextView tvProType;
    @BindView(R.id.tvUnitName)
    TextView tvUnitName;
    @BindView(R.id.tvProTask)
    TextView tvProTask;
    @BindView(R.id.tvIsTender)
    TextView tvIsTender;
    @BindView(R.id.tvIsSupervision)
    TextView tvIsSupervision;
    @BindView(R.id.tvProBook)
    TextView tvProBook;
    @BindView(R.id.tvProAddress)
    TextView tvProAddress;
    private ProjectMsgProtocol projectMsgProtocol;

    /**
     * Both stay empty unless initData finds a non-empty projPrpsDoc. In that case tvProBook shows
     * the placeholder, and the document-row click returns before using them.
     */
    String fileUrl = "";
    String fileName = "";
    @BindView(R.id.layoutFile)
    LinearLayout layoutFile;
    @BindView(R.id.progress)
    ProgressBar progress;

    private ProgressDownloader downloader;
    /**
     * Zero until the first onPreExecute. Once it is set, later onPreExecute calls leave the bar's
     * maximum alone.
     */
    private long contentLength;
    private LSProgressDialog progressDialog;
    /**
     * Rebuilt on each document-row click. downdloadFailure and the back-key dialog delete whatever
     * file this path names.
     */
    private String savePath = "";

    /**
     * The protocol is stored with putSerializable under "proj", and initView reads it back under
     * that same key.
     */
    public static ProjectBasicFragment newInstance(ProjectMsgProtocol protocol) {
        Bundle args = new Bundle();
        args.putSerializable("proj", protocol);
        ProjectBasicFragment fragment = new ProjectBasicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        projectMsgProtocol = (ProjectMsgProtocol) getArguments().getSerializable("proj");
        progressDialog = new LSProgressDialog(getActivity());
        layoutFile.setOnClickListener(v -> {
            // initData sets this placeholder when the project has no document, so matching it
            // means there is nothing to open or download.
            if (tvProBook.getText().toString().equals("暂无")) return;
            savePath = FolderManager.getFileDownloadPath() + "/" + fileName;
            // A file already in the download folder opens directly. Otherwise, after confirmation,
            // the name and URL go to DownloadFileService, which does the download instead of this
            // fragment's own downloader.
            if (FileUtil.fileIsExists(savePath)) {
                FileUtil.lookFile(getActivity(), fileName);
            } else {
                //文件不存在
                DialogUtils.generalDialog(getActivity(), "确定下载当前文件吗", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), DownloadFileService.class);
                        intent.putExtra("file_name", fileName);
                        intent.putExtra("file_url", fileUrl);
                        getActivity().startService(intent);
                    }
                });
            }
        });
    }

    @Override
    protected void getLoadView(LoadDataView loadView) {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_project_basic;
    }

    @Override
    protected void initData() {
        if (projectMsgProtocol != null) {
            ProjectMsgProtocol.ProjBean bean = projectMsgProtocol.proj;
            // With a null bean, every view keeps its layout text and the address row gets no click
            // listener.
            if (bean == null) return;
            tvProName.setText(bean.projName);
            tvProType.setText(bean.fakeCate);
            tvUnitName.setText(bean.constUnit);
            tvProTask.setText(!TextUtils.isEmpty(bean.task) ? bean.task : "暂无");
            // "1" shows yes and any other non-null value shows no. A null value leaves the view's
            // text unchanged.
            if (bean.supervision != null)
                tvIsSupervision.setText(bean.supervision.equals("1") ? "是" : "否");
            if (bean.bidding != null)
                tvIsTender.setText(bean.bidding.equals("1") ? "是" : "否");
            tvProAddress.setText(!TextUtils.isEmpty(bean.address) ? bean.address : "暂无");
            if (!TextUtils.isEmpty(bean.projPrpsDoc)) {
                // Example: for projPrpsDoc "docs\a\plan.pdf", fileUrl is BASE_URL plus
                // "/api/file/docs\a\plan.pdf". The split on either backslash or slash leaves
                // fileName "plan.pdf".
                fileUrl = HttpConstans.BASE_URL + "/api/file/" + bean.projPrpsDoc;
                String[] split = bean.projPrpsDoc.split("[\\\\/]");
                fileName = split[split.length - 1];
                tvProBook.setText(fileName);
            } else tvProBook.setText("暂无");
            tvProAddress.setOnClickListener(v -> {
                // Navigation needs both a displayed address and coordinates. If either is empty,
                // only a toast appears.
                if (TextUtils.isEmpty(bean.address) || TextUtils.isEmpty(bean.geoCenter)) {
                    ToastUtils.showShort(getActivity(), "地理数据为空无法导航");
                    return;
                }
                // geoCenter holds longitude first, then latitude. For example, "103.8,36.06" gives
                // longitude 103.8 and latitude 36.06.
                String[] lonLat = bean.geoCenter.split(",");
                final double latitude = Double.parseDouble(lonLat[1]);
                final double longitude = Double.parseDouble(lonLat[0]);
                NaviWaysDialog naviDialog = new NaviWaysDialog(getActivity(), R.style.common_alert_dialog);
                naviDialog.setOnButtonClickListener(new NaviWaysDialog.OnClickListener() {
                    @Override
                    public void goToNavi(NaviWaysDialog.NaviType navitype) {
                        // Any choice other than GaoDe, including BaiDu, launches Baidu navigation.
                        if (navitype == NaviWaysDialog.NaviType.BaiDu) {
                            NaviWaysUtils.setUpBaiduAPPNavi(getActivity(), latitude, longitude);
                        } else if (navitype == NaviWaysDialog.NaviType.GaoDe) {
                            NaviWaysUtils.setUpGaodeAppNavi(getActivity(), latitude, longitude);
                        } else {
                            NaviWaysUtils.setUpBaiduAPPNavi(getActivity(), latitude, longitude);
                        }
                    }
                });
                naviDialog.show();
            });
        }

    }

    /**
     * Shows the bar and starts a ProgressDownloader from byte 0, with this fragment as its
     * listener. Progress then arrives through onPreExecute, update and downdloadFailure.
     */
    private void downloadFile() {
        if (progress.getVisibility() == View.GONE) progress.setVisibility(View.VISIBLE);
        File file = new File(FolderManager.getFileDownloadPath(), fileName);
        downloader = new ProgressDownloader(fileUrl, file, this);
        downloader.download(0L);
    }

    @Override
    public void onPreExecute(long contentLength) {
        if (this.contentLength == 0L) {
            this.contentLength = contentLength;
            // The bar works in KiB so large files fit in an int. For example, 2,621,440 bytes
            // gives a maximum of 2560.
            int maxKib = (int) (contentLength / 1024L);
            progress.setMax(maxKib);
            LogUtils.show("文件总长度：", maxKib + "");
        }
    }

    @Override
    public void update(final long totalBytes, boolean done) {
        // Uses the same KiB unit as the maximum: 1,048,576 bytes downloaded sets progress 1024.
        final int loadedKib = (int) (totalBytes / 1024L);
        LogUtils.show("下载进度", loadedKib + "");
        isLoading = true;
        progress.setProgress(loadedKib);
        if (done) {
            // On completion the empty Observable finishes on the main thread. There the flag is
            // cleared, the bar hidden and the downloaded file opened.
            Observable.empty()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            isLoading = false;
                            progress.setVisibility(View.GONE);
                            FileUtil.lookFile(getActivity(), fileName);
                        }
                    }).subscribe();
        }
    }

    @Override
    public void downdloadFailure(final String error) {
        // The flag is cleared at once and the toast and bar change run on the UI thread. Any
        // partial file at savePath is then removed.
        isLoading = false;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(getActivity(), error);
                progress.setVisibility(View.GONE);
            }
        });
        if (!TextUtils.isEmpty(savePath)) {
            FileUtil.delete(savePath);
        }
    }

    /**
     * Set true by every progress update and false on completion or failure. Only the back-key
     * handler reads it.
     */
    private boolean isLoading = false;

    @Override
    public void onResume() {
        super.onResume();
        // The root view has to be focusable and focused for its OnKeyListener to receive the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        //返回键监听
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of back is handled, so one press acts once; returning true
                // consumes it. All other keys fall through with false.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isLoading) {
                        //正在下载pdf
                        DialogUtils.generalDialog(getActivity(), "PDF正在下载中，确定要退出吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Any error while deleting the partial file is swallowed so that
                                // finish still runs.
                                try {
                                    FileUtil.delete(savePath);
                                } catch (Exception e) {
                                }
                                getActivity().finish();
                            }
                        });
                    } else {
                        getActivity().finish();
                    }
                    return true;
                }
                return false;
            }
        });
    }


}
