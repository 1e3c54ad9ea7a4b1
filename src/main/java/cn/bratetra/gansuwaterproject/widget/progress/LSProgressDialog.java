/*
 * Shows a titleless dialog with a spinner and a loading text side by side. Touching outside the
 * dialog does not close it, but the back key still can.
 */
package cn.bratetra.gansuwaterproject.widget.progress;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：点外部不关闭
 */
public class LSProgressDialog extends Dialog {

    public LSProgressDialog(Context context) {
        super(context);
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView tvMessage = new TextView(context);
        tvMessage.setText("加载中...");
        // Only left padding, which spaces the text 20 dp from the spinner.
        tvMessage.setPadding(padding, 0, 0, 0);
        layout.addView(tvMessage);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }
}
