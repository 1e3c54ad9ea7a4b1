package cn.bratetra.gansuwaterproject.breakdownload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that reports to its listener how many bytes have been read from it.
 */
public class ProgressResponseBody extends ResponseBody {

    /**
     * Download callbacks; they arrive on the download thread.
     */
    public interface ProgressListener {

        /**
         * The length of the body (-1 when the server does not tell it), before any byte is read.
         */
        void onPreExecute(long contentLength);

        /**
         * Bytes read so far; done is true once the body is read to its end.
         */
        void update(long totalBytes, boolean done);

        void downdloadFailure(String error);
    }

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
        progressListener.onPreExecute(contentLength());
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                long totalBytes = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    if (bytesRead != -1) totalBytes += bytesRead;
                    progressListener.update(totalBytes, bytesRead == -1);
                    return bytesRead;
                }
            });
        }
        return bufferedSource;
    }
}
