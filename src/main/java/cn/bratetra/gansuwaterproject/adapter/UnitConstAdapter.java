/*
 * Shows one construction unit name per row from a ProUnitProtocol list held by reference. Tapping
 * a row opens UnitDetailActivity with the row's whole bean passed as an Intent extra under
 * "bean_const". UnitSuperAdapter does the same for supervising units with the same row layout, so
 * the key is what tells the detail screen which kind of unit it received.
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
 * 按建设单位
 */

public class UnitConstAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProUnitProtocol.ConstUnitBean> constUnitList;

    public UnitConstAdapter(Context context, ArrayList<ProUnitProtocol.ConstUnitBean> constUnitList) {
        this.context = context;
        this.constUnitList = constUnitList;
    }

    @Override
    public int getCount() {
        return constUnitList.size();
    }

    @Override
    public Object getItem(int position) {
        return constUnitList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConstViewHolder constViewHolder;
        // The bean is final so that the row click lambda sends the unit this row was last bound
        // to.
        final ProUnitProtocol.ConstUnitBean constUnitBean = constUnitList.get(position);
        if (convertView == null) {
            constViewHolder = new ConstViewHolder();
            // The item_pro_unit layout is shared with UnitSuperAdapter; only its tvTitle is filled
            // in here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pro_unit, null);
            constViewHolder.tvTitle = convertView.findViewById(R.id.tvTitle);
            convertView.setTag(constViewHolder);
        } else {
            constViewHolder = (ConstViewHolder) convertView.getTag();
        }

        // The click listener below is set again on every bind, so a recycled row opens the unit it
        // now shows. Passing the bean object to putExtra requires ConstUnitBean to be Serializable
        // or Parcelable.
        constViewHolder.tvTitle.setText(constUnitBean.unitConst);

        // The key bean_const differs from UnitSuperAdapter's bean_super.
        convertView.setOnClickListener(v -> context.startActivity(new Intent(context, UnitDetailActivity.class)
                .putExtra("bean_const", constUnitBean)));

        return convertView;
    }


    class ConstViewHolder {
        TextView tvTitle;
    }
}
