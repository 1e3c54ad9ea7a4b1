/*
 * Shows performance entries in a RecyclerView. Each row shows the name with its measure in
 * parentheses, and the value in an EditText. In edit mode, tapping a value opens a numeric input
 * dialog; confirming writes the text into that entry's perfValue in the shared list and redraws
 * the rows, and getImages hands the edited list back. setIsEdit does not redraw; it only changes
 * what later taps do.
 */
package cn.bratetra.gansuwaterproject.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.protocol.PerformanceProtocol;

import java.util.List;

public class PerformanceAdapter extends RecyclerView.Adapter<PerformanceAdapter.PerformanceViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<PerformanceProtocol> mData;
    /**
     * Defaults to false, so values cannot be changed through the dialog until setIsEdit(true).
     */
    private boolean isEdit;

    public List<PerformanceProtocol> getImages() {
        return mData;
    }

    public PerformanceAdapter(Context mContext, List<PerformanceProtocol> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mInflater = LayoutInflater.from(mContext);

    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public PerformanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, because RecyclerView attaches item views
        // itself.
        return new PerformanceViewHolder(mInflater.inflate(R.layout.performance_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PerformanceViewHolder holder, int position) {

        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class PerformanceViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout item;
        private TextView item_name;
        private EditText item_value;

        public PerformanceViewHolder(View itemView) {
            super(itemView);
            item_name = itemView.findViewById(R.id.item_name);
            item_value = itemView.findViewById(R.id.item_value);
            item = itemView.findViewById(R.id.item);
        }

        public void bind(final int position) {
            PerformanceProtocol data = mData.get(position);
            // Example: perfName "A" with perfMeasure "kg" shows as "A(kg)".
            item_name.setText(data.perfName + "(" + data.perfMeasure + ")");
            item_value.setText(data.perfValue);
            // isEdit is read at tap time, so toggling it takes effect without rebinding.
            item_value.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isEdit) {
                        alert_edit(v, position);
                    }
                }
            });
        }


        /**
         * Uses the position captured at bind time. The dialog's field starts empty rather than
         * holding the current value.
         */
        public void alert_edit(View v, int position) {
            final EditText et = new EditText(v.getContext());
            et.setPadding(50, 0, 10, 50);
            et.setHeight(150);
            // The number class brings up a digit keyboard; the result is still stored as a string.
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            new AlertDialog.Builder(v.getContext()).setTitle(mData.get(position).perfName)
                    .setView(et)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The edit changes the shared list entry itself, and
                            // notifyDataSetChanged rebinds every row to show it.
                            mData.get(position).perfValue = et.getText().toString();
                            notifyDataSetChanged();

                        }
                    })
                    .setNegativeButton("取消", null).show();
        }

    }
}
