/*
 * Shows construction records in a ListView: the construction unit, the start time and the
 * supervision unit for each row, with "无" in place of any null field. Rows are reused through a
 * holder kept in the tag, and each row gets a click listener that does nothing.
 */
package cn.bratetra.gansuwaterproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.protocol.ProBuildingProtocol;

import java.util.ArrayList;

public class ProBuildingAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProBuildingProtocol> proBuildingList;

    public ProBuildingAdapter(Context context, ArrayList<ProBuildingProtocol> proBuildingList) {
        this.context = context;
        this.proBuildingList = proBuildingList;
    }

    @Override
    public int getCount() {
        // The list must not be null; its size is read on every call.
        return proBuildingList.size();
    }

    @Override
    public Object getItem(int position) {
        return proBuildingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        BuildingViewHolder holder;

        if (convertView == null) {
            holder = new BuildingViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_pro_build, null);
            holder.tvUnit = view.findViewById(R.id.tvUnit);
            holder.tvDate = view.findViewById(R.id.tvDate);
            holder.tvSuperUnit = view.findViewById(R.id.tvSuperUnit);
            view.setTag(holder);
        } else {
            holder = (BuildingViewHolder) convertView.getTag();
            view = convertView;
        }

        ProBuildingProtocol proBuilding = proBuildingList.get(position);
        // Example: a record whose constructionUnit is null shows "无" in that slot, while its other
        // fields show as given.
        holder.tvUnit.setText(proBuilding.constructionUnit == null ? "无" : proBuilding.constructionUnit);
        holder.tvDate.setText(proBuilding.startsTime == null ? "无" : proBuilding.startsTime);
        holder.tvSuperUnit.setText(proBuilding.supervisionUnit == null ? "无" : proBuilding.supervisionUnit);
        // 点击暂无处理
        view.setOnClickListener(v -> {
        });

        // The row handles its own taps through the empty listener attached above, so a ListView
        // item-click listener does not receive them.
        return view;
    }

    /**
     * Caches the three text views so a recycled row skips findViewById.
     */
    class BuildingViewHolder {
        TextView tvUnit;
        TextView tvDate;
        TextView tvSuperUnit;
    }

}
