/*
 * Shows alert dialogs with a fixed title and fixed button texts. The caller passes the message and
 * the confirm action, which receives the dialog and the clicked button.
 */
package cn.bratetra.gansuwaterproject.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtils {

    /**
     * 确认/取消对话框：确定时调用 onConfirm，取消只关闭
     */
    public static void generalDialog(Context context, String msg, DialogInterface.OnClickListener onConfirm) {
        // The dialog is built and shown in one chain, so the context must be one that can show a
        // dialog, such as an activity.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", onConfirm)
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 只有确定按钮的对话框，不能用返回键或点外部关闭
     */
    public static void onlyConfirmDialog(Context context, String msg, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", onConfirm)
                .show();
    }
}
