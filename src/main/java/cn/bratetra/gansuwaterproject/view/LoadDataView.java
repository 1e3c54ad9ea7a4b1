/*
 * Puts a content view inside a frame and stacks two full-size overlays on top of it, one for
 * loading and one for messages. changeStatusView hides both and then shows at most one, according
 * to the status. The firstLoad flag carries over between calls, so only the first load hides the
 * content behind a spinner. Example trace: START shows the spinner; SUCCESS clears firstLoad; a
 * later START for the next page shows nothing; setFirstLoad() followed by START shows the spinner
 * again.
 */
package cn.bratetra.gansuwaterproject.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a content view and lays the loading, empty, failure and no-network states over it. While
 * content has been shown once, START keeps it visible (a next page is loading) until
 * setFirstLoad() asks for the loading state again.
 */
public class LoadDataView extends FrameLayout {

    private final View contentView;
    private final LinearLayout loadingLayout;
    private final LinearLayout messageLayout;
    private final TextView loadingEmptyTv;
    private final Button loadingEmptyBtn;
    private OnClickListener errorListener;
    /**
     * Whether START should cover the content with the loading overlay. It is cleared by SUCCESS
     * and set again by setFirstLoad.
     */
    private boolean firstLoad = true;

    public LoadDataView(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
        // If the content is already in a layout, this frame takes its place at the same index and
        // with the same layout parameters. Otherwise the caller has to add the frame to a layout.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(contentView);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            parent.removeView(contentView);
            parent.addView(this, index, params);
        }
        // Added first, so the overlays added later in centered() draw above it.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingLayout = centered(context);
        loadingLayout.addView(new ProgressBar(context));
        TextView loadingTv = new TextView(context);
        loadingTv.setText("加载中…");
        loadingLayout.addView(loadingTv);

        messageLayout = centered(context);
        loadingEmptyTv = new TextView(context);
        loadingEmptyTv.setTextColor(Color.parseColor("#666666"));
        messageLayout.addView(loadingEmptyTv);
        loadingEmptyBtn = new Button(context);
        loadingEmptyBtn.setText("重新加载");
        // The retry button calls whatever listener setErrorListner last installed, and does
        // nothing when there is none.
        loadingEmptyBtn.setOnClickListener(v -> {
            if (errorListener != null) {
                errorListener.onClick(v);
            }
        });
        messageLayout.addView(loadingEmptyBtn);
    }

    private LinearLayout centered(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        // Clickable, so while an overlay is visible, taps stop at it and do not reach the content
        // underneath.
        layout.setClickable(true);
        layout.setVisibility(GONE);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void changeStatusView(ViewStatus status) {
        // Both overlays are hidden first, so a status change never leaves the previous overlay on
        // screen.
        loadingLayout.setVisibility(GONE);
        messageLayout.setVisibility(GONE);
        switch (status) {
            case START:
                if (firstLoad) {
                    loadingLayout.setVisibility(VISIBLE);
                }
                break;
            case SUCCESS:
                // Content has now been shown, so later START calls leave it visible.
                firstLoad = false;
                break;
            case EMPTY:
                showMessage("暂无数据");
                break;
            case FAILURE:
                showMessage("加载失败");
                break;
            case NOTNETWORK:
                showMessage("网络连接失败");
                break;
        }
    }

    private void showMessage(String message) {
        loadingEmptyTv.setText(message);
        messageLayout.setVisibility(VISIBLE);
    }

    public void setFirstLoad() {
        firstLoad = true;
    }

    public void setErrorListner(OnClickListener listener) {
        errorListener = listener;
    }

    public TextView getLoadingEmptyTv() {
        return loadingEmptyTv;
    }

    public Button getLoadingEmptyBtn() {
        return loadingEmptyBtn;
    }
}
