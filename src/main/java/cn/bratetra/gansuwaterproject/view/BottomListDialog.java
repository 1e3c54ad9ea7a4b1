/*
 * Shows a bottom sheet with a grey title over a list of labels. The entry equal to the current
 * value is drawn in the primary colour. A tap on a row closes the dialog and passes that row's
 * position to the listener, if one is set. The listener can be set any time before the tap,
 * because the click handler reads the field only when a row is tapped.
 */
package cn.bratetra.gansuwaterproject.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.protocol.ProjectTypeProtocol;
import cn.bratetra.gansuwaterproject.protocol.UserPositionProtocol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部弹出的选择列表：标题下列出各项，当前值高亮，点一项后回调其位置并关闭
 */
public class BottomListDialog extends Dialog {

    /**
     * Receives the position of the tapped row, which indexes the list of items passed to the
     * constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public BottomListDialog(Context context, String current, String title, String[] items) {
        this(context, current, title, Arrays.asList(items));
    }

    /**
     * items may be strings, project types (shown by label) or positions (shown by name).
     */
    public BottomListDialog(Context context, final String current, String title, List<?> items) {
        super(context);
        // Must run before setContentView below, as Android accepts window features only before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final List<String> labels = new ArrayList<>();
        // Builds one label per item, in the same order, so a list position is also an index into
        // items. Any other type falls back to String.valueOf, so a null item shows as "null".
        for (Object item : items) {
            if (item instanceof ProjectTypeProtocol) labels.add(((ProjectTypeProtocol) item).label);
            else if (item instanceof UserPositionProtocol) labels.add(((UserPositionProtocol) item).name);
            else labels.add(String.valueOf(item));
        }
        int padding = dp(14);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        tvTitle.setPadding(0, padding, 0, padding);
        layout.addView(tvTitle);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                // Each row whose label equals current is highlighted, so duplicate labels are all
                // highlighted and a null current highlights nothing. The colour is set on every
                // call because rows are recycled.
                view.setTextColor(ContextCompat.getColor(getContext(), labels.get(position) != null
                        && labels.get(position).equals(current) ? R.color.colorPrimary : R.color.color_3c3c3c));
                return view;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is dismissed before the callback, so a listener that opens another dialog
            // does not have this one still showing.
            dismiss();
            if (onItemClickListener != null) onItemClickListener.onItemClick(position);
        });
        layout.addView(listView);
        setContentView(layout);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_white)));
        // The white window is pinned to the bottom of the screen, full width and only as tall as
        // its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
