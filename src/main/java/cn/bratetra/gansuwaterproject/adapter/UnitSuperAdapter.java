/*
 * Shows one supervising unit name per row from a ProUnitProtocol list held by reference. Tapping a
 * row opens UnitDetailActivity with the row's whole bean passed under "bean_super".
 * UnitConstAdapter uses the same row layout and target activity for construction units, so the
 * extra's key is how the detail screen tells the two kinds apart.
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
import cn.bratetra.gansuwaterproject.activity.UnitDetailActivity;
import cn.bratetra.gansuwaterproject.protocol.ProUnitProtocol;

import java.util.ArrayList;

/**
 * 按主管单位
 */

public class UnitSuperAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProUnitProtocol.SuperUnitBean> superUnitList;

    public UnitSuperAdapter(Context context, ArrayList<ProUnitProtocol.SuperUnitBean> superUnitList) {
        this.context = context;
        this.superUnitList = superUnitList;
    }

    @Override
    public int getCount() {
        return superUnitList.size();
    }

    @Override
    public Object getItem(int position) {
        return superUnitList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuperViewHolder holder;
        // The bean is final so that the click lambda captures the unit this row is bound to now.
        final ProUnitProtocol.SuperUnitBean superUnitBean = superUnitList.get(position);
        if (convertView == null) {
             holder = new SuperViewHolder();
            // The item_pro_unit layout is shared with UnitConstAdapter, so the holder only needs
            // its tvTitle.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pro_unit, null);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (SuperViewHolder) convertView.getTag();
        }

        // The listener set below replaces the old one on a recycled row. Putting the bean into the
        // Intent requires SuperUnitBean to be Serializable or Parcelable.
        holder.tvTitle.setText(superUnitBean.superUnit);
        // The key bean_super differs from UnitConstAdapter's bean_const.
        convertView.setOnClickListener(v -> context.startActivity(new Intent(context, UnitDetailActivity.class)
                .putExtra("bean_super", superUnitBean)));

        return convertView;
    }

    class SuperViewHolder {
        TextView tvTitle;
    }
}
