/*
 * Sends a GET with a Range header and the stored token, asynchronously on OkHttp's threads. The
 * body is wrapped in ProgressResponseBody, which reports the length and the running byte count to
 * the listener while the body is copied into the destination. Any failure goes through fail, which
 * deletes the file and passes the message on.
 */
package cn.bratetra.gansuwaterproject.breakdownload;

import cn.bratetra.gansuwaterproject.GWApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL into a file in the background, reporting progress to the listener. A failed
 * download removes the partial file.
 */
public class ProgressDownloader {

    /**
     * One client is shared by all downloaders.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final String url;
    private final File destination;
    private final ProgressResponseBody.ProgressListener progressListener;

    public ProgressDownloader(String url, File destination, ProgressResponseBody.ProgressListener progressListener) {
        this.url = url;
        this.destination = destination;
        this.progressListener = progressListener;
    }

    /**
     * Downloads from byte startsPoint on (0 for the whole file). A server that ignores the range
     * and sends the whole file (200) has it written from the start.
     */
    public void download(final long startsPoint) {
        // "bytes=N-" asks for everything from byte N to the end; with N = 0 the whole file is
        // requested.
        Request request = new Request.Builder()
                .url(url)
                .header("Range", "bytes=" + startsPoint + "-")
                .header("Authorization", GWApplication.getIns().getToken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail("下载失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    fail("下载失败：" + response.code());
                    return;
                }
                // For example, with startsPoint 1000, a 206 answer is written from byte 1000 on,
                // while a 200 answer holds the whole file and is written from 0.
                long start = response.code() == HttpURLConnection.HTTP_PARTIAL ? startsPoint : 0L;
                // Both resources close on success and on error; creating the wrapper already calls
                // onPreExecute with the length.
                try (ResponseBody body = new ProgressResponseBody(response.body(), progressListener);
                     RandomAccessFile out = new RandomAccessFile(destination, "rw")) {
                    // Cuts the file back to the resume point, so bytes past it from an earlier,
                    // longer file cannot stay at its end.
                    out.setLength(start);
                    out.seek(start);
                    InputStream in = body.byteStream();
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    fail("下载失败：" + e.getMessage());
                }
            }
        });
    }

    private void fail(String error) {
        // delete returns false, with no error, when there is no file yet.
        destination.delete();
        progressListener.downdloadFailure(error);
    }
}
