/*
 * Shows acceptance records in a ListView: each row gives the acceptance unit as the title and the
 * acceptance time as the content, and rows are reused through a holder kept in the tag. Each row
 * gets a click listener that does nothing.
 */
package cn.bratetra.gansuwaterproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.protocol.ProPersonProtocol;

import java.util.ArrayList;

public class ProAcceptAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProPersonProtocol> personProtocolList;


    public ProAcceptAdapter(Context context, ArrayList<ProPersonProtocol> personProtocolList) {
        this.context = context;
        this.personProtocolList = personProtocolList;
    }

    @Override
    public int getCount() {
        return personProtocolList.size();
    }

    @Override
    public Object getItem(int position) {
        return personProtocolList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AcceptViewHolder holder;

        if (convertView == null) {
            holder = new AcceptViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_pro_performance, null);
            holder.tvTitle = view.findViewById(R.id.tvTitle);
            holder.tvContent = view.findViewById(R.id.tvContent);
            view.setTag(holder);
        } else {
            holder = (AcceptViewHolder) convertView.getTag();
            view = convertView;
        }

        ProPersonProtocol protocol = personProtocolList.get(position);
        // The fields are passed straight to setText, with no "无" fallback for null as in
        // ProBuildingAdapter.
        holder.tvTitle.setText(protocol.acceptanceUnit);
        holder.tvContent.setText(protocol.acceptanceTime);
        // 点击暂无处理
        view.setOnClickListener(v -> {
        });

        // Attaching a click listener, even an empty one, makes the row handle its own taps, so a
        // ListView item-click listener does not receive them.
        return view;
    }

    /**
     * Caches the two text views so a recycled row skips findViewById.
     */
    class AcceptViewHolder {
        TextView tvTitle;
        TextView tvContent;
    }

}
