/*
 * Lists projects waiting to be reported or submitted, each with a checkbox, and tells a listener
 * about every tick or untick. The projectType given to the constructor picks which status field
 * decides whether a row's box is shown. Tick state comes from two sources kept here: the shared
 * isSelect flag, flipped by selectedAll, and the per-project map of hand ticks, which outranks the
 * flag on each bind. setSetOnCheckedListener has to be called before any box is clicked, since the
 * click handler calls the listener directly. A row tap opens ProjectDetailNewActivity for that
 * project with is_detail_all false.
 */
package cn.bratetra.gansuwaterproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.activity.ProjectDetailNewActivity;
import cn.bratetra.gansuwaterproject.protocol.DeclareProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 待上报项目adapter
 */
public class ProjectDeclareAdapter extends BaseAdapter {

    private Context context;
    /**
     * One select-all flag serves every row. Each bind sets the box from it, unless the row's box
     * was ticked or unticked by hand since.
     */
    private boolean isSelect = false;
    /**
     * The boxes ticked or unticked by hand, by project id, so that a rebind keeps them.
     */
    private Map<String, Boolean> checked = new HashMap<>();
    private ArrayList<DeclareProtocol.RecordsBean> declareList;

    private ProjectDeclareAdapter.SetOnCheckedData setOnCheckedData;

    private int projectType; //项目类型  1：待上报项目  2：待提交项目

    public ProjectDeclareAdapter(Context context, ArrayList<DeclareProtocol.RecordsBean> declareList,int projectType) {
        this.context = context;
        this.declareList = declareList;
        this.projectType=projectType;
    }

    /**
     * Stores the listener that every checkbox click reports to; a later call replaces it.
     */
    public void setSetOnCheckedListener(SetOnCheckedData setOnCheckedListener) {
        this.setOnCheckedData = setOnCheckedListener;
    }

    @Override
    public int getCount() {
        return declareList.size();
    }

    @Override
    public Object getItem(int position) {
        return declareList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DeclareProtocol.RecordsBean declareBean = declareList.get(position);
        DeclareHolder holder;
        if (convertView == null) {
            holder = new DeclareHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_declare, null);
            holder.checkBox = convertView.findViewById(R.id.checkbox);
            holder.tvCity = convertView.findViewById(R.id.tvCity);
            holder.tvType = convertView.findViewById(R.id.tvType);
            holder.tvContent = convertView.findViewById(R.id.tvContent);
            convertView.setTag(holder);
        } else {
            holder = (DeclareHolder) convertView.getTag();
        }

        // For type 1 the box hides when rptStatus is "1"; for any other type it hides when
        // auditStatus is "0". INVISIBLE keeps the box's space, so the text columns stay aligned
        // across rows.
        if (projectType==1){
            //项目类型  1：待上报项目  2：待提交项目
            if (declareBean.rptStatus.equals("1")){
                holder.checkBox.setVisibility(View.INVISIBLE);
            }else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }
        }else {
            if (declareBean.auditStatus.equals("0")){
                holder.checkBox.setVisibility(View.INVISIBLE);
            }else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }
        }



        // A hand tick wins over the shared flag: if the map holds this projId its value is used,
        // else isSelect. Example: after selectedAll sets isSelect true, a row unticked by hand
        // later stays unticked when it scrolls back into view.
        holder.checkBox.setChecked(checked.containsKey(declareBean.projId) ? checked.get(declareBean.projId) : isSelect);
        holder.tvCity.setText(declareBean.adName);
        holder.tvContent.setText(declareBean.projName);
        holder.tvType.setText(declareBean.fakeName);
        // The listener is replaced on each bind, so a recycled box reports the current row's
        // position, rptYear and projId; isChecked is read after the click has already toggled the
        // box.
        holder.checkBox.setOnClickListener(v -> {
            checked.put(declareBean.projId, holder.checkBox.isChecked());
            setOnCheckedData.getCheckedData(holder.checkBox.isChecked(), position,declareBean.rptYear,declareBean.projId);
        });

        // Tapping the row opens the detail screen with this row's projId under the key proId.
        convertView.setOnClickListener(v -> {
            context.startActivity(new Intent(context, ProjectDetailNewActivity.class).putExtra("proId", declareBean.projId).putExtra("is_detail_all", false));
        });
        return convertView;
    }

    /**
     * 勾选状态变化的回调
     */
    public interface SetOnCheckedData {
        /**
         * Receives the box's state after the click, the row position, and the project's rptYear
         * and projId.
         */
        void getCheckedData(boolean isChecked, int position, String rptYear,String projectId);
    }

    /**
     * 全选和反全选
     */
    public void selectedAll() {
        // The shared flag is flipped, so a second call unticks every row, and the ticks by hand
        // are dropped. notifyDataSetChanged then rebinds the visible rows to it.
        isSelect = !isSelect;
        checked.clear();
        notifyDataSetChanged();
    }

    public class DeclareHolder {

        public CheckBox checkBox;
        TextView tvCity;
        TextView tvType;
        TextView tvContent;
    }
}
