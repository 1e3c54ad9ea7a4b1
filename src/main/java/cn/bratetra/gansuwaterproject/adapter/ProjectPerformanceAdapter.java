/*
 * Lists the performance indicators of a project, one ProjectMsgProtocol.ListBean per row in the
 * item_pro_performance layout. Each bind shows the name and unit as the title and the value as the
 * content, using a holder kept in the view tag; rows have no click handling.
 */
package cn.bratetra.gansuwaterproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.protocol.ProjectMsgProtocol;

import java.util.ArrayList;

/**
 * 绩效adapter
 */

public class ProjectPerformanceAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ProjectMsgProtocol.ListBean> perBean;

    public ProjectPerformanceAdapter(Context context, ArrayList<ProjectMsgProtocol.ListBean> perBean) {
        this.context = context;
        this.perBean = perBean;
    }

    @Override
    public int getCount() {
        return perBean.size();
    }

    @Override
    public Object getItem(int position) {
        return perBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProjectMsgProtocol.ListBean listBean = perBean.get(position);
        PerViewHolder holder;
        // Views are looked up only for a newly inflated row.
        if (convertView == null) {
            holder = new PerViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pro_performance, null);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            holder.tvContent = convertView.findViewById(R.id.tvContent);
            convertView.setTag(holder);
        } else {
            holder = (PerViewHolder) convertView.getTag();
        }

        // Name followed by the unit in parentheses: perfName A with perfMeasure m gives A(m).
        holder.tvTitle.setText(listBean.perfName+"("+listBean.perfMeasure+")");

        // The value goes through String.valueOf so setText always gets text; a bare int would be
        // taken as a string resource id.
        holder.tvContent.setText(String.valueOf(listBean.perfValue));

        return convertView;
    }


    class PerViewHolder {
        TextView tvTitle;
        TextView tvContent;
    }
}
