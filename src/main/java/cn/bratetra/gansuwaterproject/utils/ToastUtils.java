package cn.bratetra.gansuwaterproject.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Shows a short toast. A null context (a fragment already detached when a request answers)
     * shows nothing.
     */
    public static void showShort(Context context, String msg) {
        if (context == null) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
