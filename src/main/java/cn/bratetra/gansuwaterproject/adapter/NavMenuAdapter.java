/*
 * Feeds an ExpandableListView menu. Each group row shows the adName of one entry in steerList, and
 * every group lists the same children from steerChildList, whatever the groupPosition. A single
 * selected index, selectedPos, marks the child at that position with an image. Because groups are
 * not taken into account, the same child position is marked under each expanded group. setChildPos
 * changes the selection and optionally redraws.
 */
package cn.bratetra.gansuwaterproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.protocol.SteerListProtocol;

import java.util.ArrayList;

public class NavMenuAdapter extends BaseExpandableListAdapter {

    private ArrayList<SteerListProtocol> steerList;
    private ArrayList<SteerListProtocol> steerChildList;
    private Context context;
    /**
     * -1 means nothing is selected, since child positions start at 0.
     */
    private int selectedPos = -1;


    public NavMenuAdapter(Context context, ArrayList<SteerListProtocol> steerList, ArrayList<SteerListProtocol> steerChildList) {
        this.context = context;
        this.steerList = steerList;
        this.steerChildList = steerChildList;
    }

    @Override
    public int getGroupCount() {
        return steerList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports the full child list's size.
        return steerChildList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return steerList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // groupPosition is ignored; children are looked up by childPosition alone.
        return steerChildList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_na_menu_group, null);
            holder.tvGroup = view.findViewById(R.id.tvContent);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
            view = convertView;
        }
        SteerListProtocol steerProtocol = steerList.get(groupPosition);
        holder.tvGroup.setText(steerProtocol.adName);


        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_nv_menu_child, null);
            holder.tvChild = view.findViewById(R.id.tvChild);
            holder.imgSelected = view.findViewById(R.id.imgSelected);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
            view = convertView;
        }
        SteerListProtocol steerProtocol = steerChildList.get(childPosition);
        // INVISIBLE keeps the image's space in the layout, so the child text does not shift when
        // the selection moves.
        if (selectedPos == childPosition) {
            holder.imgSelected.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelected.setVisibility(View.INVISIBLE);
        }
        holder.tvChild.setText(steerProtocol.adName);


        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * With isReload false the index is only stored, and rows show it on their next bind. Example:
     * setChildPos(2, true) marks the third child and redraws at once.
     */
    public void setChildPos(int pos, boolean isReload) {
        selectedPos = pos;
        if (isReload) {
            notifyDataSetChanged();
        }
    }

    private class GroupViewHolder {
        TextView tvGroup;
    }

    private class ChildViewHolder {
        TextView tvChild;
        ImageView imgSelected;
    }
}
