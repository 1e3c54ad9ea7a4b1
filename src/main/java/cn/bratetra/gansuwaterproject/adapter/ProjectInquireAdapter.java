/*
 * Lists projects found by a query, showing name, region and category for each
 * ProjectProtocol.RecordsBean in the item_project_inquire layout. Views are found once per new row
 * and kept in a holder in the view tag, and each bind rewrites all three texts. Tapping a row
 * opens ProjectDetailNewActivity with the row's projId and is_detail_all set to true.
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
import cn.bratetra.gansuwaterproject.protocol.ProjectProtocol;

import java.util.ArrayList;

/**
 * 查询项目list adapter
 */
public class ProjectInquireAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<ProjectProtocol.RecordsBean> projectList;

    public ProjectInquireAdapter(Context context, ArrayList<ProjectProtocol.RecordsBean> projectList) {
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
        // Row index as id, so it changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ProjectProtocol.RecordsBean projectBean = projectList.get(position);
        InquireViewHolder holder;
        // No recycled view: inflate and cache the views; otherwise reuse the cached holder.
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

        holder.tvContent.setText(projectBean.projName);
        holder.tvCity.setText(projectBean.adName);
        holder.tvType.setText(projectBean.cateName);

        // The listener is set again on every bind so a recycled row opens the project it now
        // shows.
        convertView.setOnClickListener(v -> {
            context.startActivity(new Intent(context, ProjectDetailNewActivity.class).putExtra("proId", projectBean.projId).putExtra("is_detail_all", true));
        });
        return convertView;
    }

    class InquireViewHolder {
        TextView tvCity;
        TextView tvType;
        TextView tvContent;
    }
}
