/*
 * A started service in which each start request downloads one file, named by that request's own
 * extras. Success and failure both end with stopSelf for that request's id.
 */
package cn.bratetra.gansuwaterproject.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.bratetra.gansuwaterproject.breakdownload.ProgressDownloader;
import cn.bratetra.gansuwaterproject.breakdownload.ProgressResponseBody;
import cn.bratetra.gansuwaterproject.constants.FolderManager;
import cn.bratetra.gansuwaterproject.utils.FileUtil;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;

import java.io.File;

/**
 * Downloads "file_url" into the download folder as "file_name", opens it when done and stops.
 * The downloader removes a partial file on failure.
 */
public class DownloadFileService extends Service {

    /**
     * Bound to the main looper, so posted work runs on the main thread whichever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String fileName = intent.getStringExtra("file_name");
        String fileUrl = intent.getStringExtra("file_url");
        ToastUtils.showShort(this, "开始下载");
        // The same location that FileUtil.lookFile and the fragments' existence check use.
        File file = new File(FolderManager.getFileDownloadPath(), fileName);
        // Callbacks arrive on the download thread; the work they start runs on the main thread.
        new ProgressDownloader(fileUrl, file, new ProgressResponseBody.ProgressListener() {
            @Override
            public void onPreExecute(long contentLength) {

            }

            @Override
            public void update(long totalBytes, boolean done) {
                if (done) {
                    handler.post(() -> {
                        FileUtil.lookFile(DownloadFileService.this, fileName);
                        // stopSelf with an id stops the service only if that id belongs to the
                        // latest start request; if another download was started later, this call
                        // leaves the service running.
                        stopSelf(startId);
                    });
                }
            }

            @Override
            public void downdloadFailure(String error) {
                handler.post(() -> {
                    ToastUtils.showShort(DownloadFileService.this, error);
                    stopSelf(startId);
                });
            }
        }).download(0L);
        // If the system kills the service, it is not restarted to resume these downloads.
        return START_NOT_STICKY;
    }
}
