/*
 * Callbacks for a file download: progress values, the finished file, or an error message.
 */
package cn.bratetra.gansuwaterproject.constants;

import java.io.File;

public interface DownloadListener {

    void onProgress(int progress);

    void onFinish(File file);

    void onFailed(String error);

}
