/*
 * Lists followed projects by name only, one ProjectFocusProtocol.RecordsBean per row. It reuses
 * the item_project_inquire layout, hides its city and type views, and opens
 * ProjectDetailNewActivity with the row's proj_id when the row is tapped. Views are found once per
 * new row and held in a holder stored as the view tag.
 */
package cn.bratetra.gansuwaterproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.activity.ProjectDetailNewActivity;
import cn.bratetra.gansuwaterproject.protocol.ProjectFocusProtocol;

import java.util.ArrayList;

/**
 * 关注项目adapter
 */
public class ProjectFocusAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<ProjectFocusProtocol.RecordsBean> projectList;

    public ProjectFocusAdapter(Context context, ArrayList<ProjectFocusProtocol.RecordsBean> projectList) {
        this.context = context;
        this.projectList = projectList;
    }

    @Override
    public int getCount() {
        return projectList.size();
    }

    @Override
    public Object getItem(int position) {
        return projectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row index as id, so it is not tied to a particular project.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ProjectFocusProtocol.RecordsBean projectBean = projectList.get(position);
        InquireViewHolder holder;
        // The holder is built once per new row and read back from the tag when the view is
        // recycled.
        if (convertView == null) {
            holder = new InquireViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_inquire, null);
            holder.tvCity = convertView.findViewById(R.id.tvCity);
            holder.tvType = convertView.findViewById(R.id.tvType);
            holder.tvContent = convertView.findViewById(R.id.tvContent);
            convertView.setTag(holder);
        } else {
            holder = (InquireViewHolder) convertView.getTag();
        }

        holder.tvContent.setText(projectBean.proj_name);
        // GONE rather than INVISIBLE, so the hidden views take no space; they are hidden on every
        // bind, which keeps recycled rows looking the same.
        holder.tvCity.setVisibility(View.GONE);
        holder.tvType.setVisibility(View.GONE);
        // Only proId is put in the intent; no is_detail_all extra is added, unlike the query and
        // pending-report lists.
        convertView.setOnClickListener(v -> {
            context.startActivity(new Intent(context, ProjectDetailNewActivity.class).putExtra("proId", projectBean.proj_id));
        });
        return convertView;
    }

    class InquireViewHolder {
        TextView tvCity;
        TextView tvType;
        TextView tvContent;
    }
}
