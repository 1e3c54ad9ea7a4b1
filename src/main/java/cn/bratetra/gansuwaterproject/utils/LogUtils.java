/*
 * Logs messages at debug level, writing a null message as "null".
 */
package cn.bratetra.gansuwaterproject.utils;

import android.util.Log;

public class LogUtils {

    public static void show(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
