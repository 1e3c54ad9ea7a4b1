/*
 * Refuses a target path that is not directly in the download folder, then downloads on a new
 * thread with a blocking Retrofit call. The body is streamed into the file, and progress, finish
 * or failure are posted to the main-thread handler.
 */
package cn.bratetra.gansuwaterproject.constants;

import android.os.Handler;
import android.os.Looper;

import cn.bratetra.gansuwaterproject.base.presenter.BasePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads a project's declaration document (getProjectFile with the given parameters) into the
 * download folder. The listener is called on the main thread.
 */
public class DownloadUtil extends BasePresenter {

    private final Map<String, String> params;
    /**
     * Bound to the main looper, so every listener call runs on the UI thread whatever thread
     * called downloadFile.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadUtil(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Saves the document at path, which must lie directly in FolderManager's download folder: a
     * name with "../" or a path separator is refused. A failed download removes the partial file.
     */
    public void downloadFile(String path, final DownloadListener listener) {
        final File file = new File(path);
        try {
            // Canonical paths resolve "." and ".." segments. For example, "download/sub/a.pdf" has
            // sub as its parent, so it is refused just like a path that leaves the folder.
            File folder = new File(FolderManager.getFileDownloadPath()).getCanonicalFile();
            if (!folder.equals(file.getCanonicalFile().getParentFile())) {
                // Posted rather than called directly, so even a refusal reaches the listener on
                // the main thread after downloadFile has returned.
                handler.post(() -> listener.onFailed("文件名无效：" + file.getName()));
                return;
            }
        } catch (IOException e) {
            handler.post(() -> listener.onFailed(e.getMessage()));
            return;
        }
        new Thread(() -> {
            try {
                // execute() blocks until the response arrives, which is why the call runs on its
                // own thread; header() supplies the stored token.
                Response<ResponseBody> response = api().getProjectFile(header(), params).execute();
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("服务器返回 " + response.code());
                }
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0L;
                    int lastProgress = -1;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // For example, with total 2,000,000: done 8,192 gives 0 and done 1,000,000
                        // gives 50. An unknown length (-1) keeps the progress at 0.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // Posting only when the percentage changes limits progress callbacks to at
                        // most 101 per download.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            handler.post(() -> listener.onProgress(progress));
                        }
                    }
                }
                handler.post(() -> listener.onFinish(file));
            } catch (IOException e) {
                // Runs for a non-success response as well, when the file may not exist yet.
                file.delete();
                handler.post(() -> listener.onFailed(e.getMessage()));
            }
        }).start();
    }
}
