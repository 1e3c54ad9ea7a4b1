/*
 * Lists the plan files of a project, one ProjfileBean per row, in the same item_project_inquire
 * layout the project lists use. Each bind shows the plan name, its design unit and a label for
 * planType, and a tap opens ProjectPlanDetailActivity with the whole bean put in the intent under
 * the key bean. Views are found once per new row and held in a PlanViewHolder stored as the view
 * tag.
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
import cn.bratetra.gansuwaterproject.activity.ProjectPlanDetailActivity;
import cn.bratetra.gansuwaterproject.protocol.ProjectMsgProtocol;

import java.util.ArrayList;

/**
 * 方案信息list adapter
 */
public class ProjectPlanAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<ProjectMsgProtocol.ProjfileBean> projfileBeans;

    public ProjectPlanAdapter(Context context, ArrayList<ProjectMsgProtocol.ProjfileBean> projfileBeans) {
        this.context = context;
        this.projfileBeans = projfileBeans;
    }

    @Override
    public int getCount() {
        return projfileBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return projfileBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row index as id; it does not follow a plan across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ProjectMsgProtocol.ProjfileBean projfileBean = projfileBeans.get(position);
        PlanViewHolder holder;
        if (convertView == null) {
            holder = new PlanViewHolder();
            // This reuses item_project_inquire. The tvCity slot shows the plan type and the tvType slot
            // shows the design unit.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_inquire, null);
            holder.tvContent = convertView.findViewById(R.id.tvContent);
            holder.tvDesignUnit = convertView.findViewById(R.id.tvType);
            holder.tvPlanType = convertView.findViewById(R.id.tvCity);
            convertView.setTag(holder);
        } else {
            holder = (PlanViewHolder) convertView.getTag();
        }

        holder.tvContent.setText(projfileBean.planname);
        holder.tvDesignUnit.setText(projfileBean.planDesignUnit);
        // "3", any unknown code and a missing planType all show 其他.
        switch (String.valueOf(projfileBean.planType)) {

            // String.valueOf lets the switch work on the code whatever its stored type; 1 gives 初设
            // and 2 gives 实施方案.
            case "1":
                holder.tvPlanType.setText("初设");
                break;
            case "2":
                holder.tvPlanType.setText("实施方案");
                break;
            case "3":
                holder.tvPlanType.setText("其他");
                break;
            default:
                holder.tvPlanType.setText("其他");
                break;

        }
        // The bean itself goes in the intent, so its type has to be Serializable or Parcelable for
        // this putExtra call to accept it.
        convertView.setOnClickListener(v -> {
            context.startActivity(new Intent(context, ProjectPlanDetailActivity.class).putExtra("bean", projfileBean));
        });
        return convertView;
    }

    class PlanViewHolder {
        TextView tvContent;
        TextView tvDesignUnit;
        TextView tvPlanType;
    }
}
