/*
 * Lists the bidding units of a project, one ProBiddingProtocol per row, in the item_pro_unit
 * layout with a holder cached in the view tag. Each bind writes tenderUnit into the title view and
 * sets a click listener that shows a short toast.
 */
package cn.bratetra.gansuwaterproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.protocol.ProBiddingProtocol;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 监理信息的adapter
 */

public class ProjectBiddingAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<ProBiddingProtocol> biddingProtocolList;

    public ProjectBiddingAdapter(Context context, ArrayList<ProBiddingProtocol> biddingProtocolList) {
        this.context = context;
        this.biddingProtocolList = biddingProtocolList;
    }

    @Override
    public int getCount() {
        return biddingProtocolList.size();
    }

    @Override
    public Object getItem(int position) {
        return biddingProtocolList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row index as id, so it changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProBiddingProtocol biddingProtocol = biddingProtocolList.get(position);
        BiddingViewHolder holder;
        // Inflate and look up views only for a new row; a recycled row reuses the holder from its
        // tag.
        if (convertView == null) {
            holder = new BiddingViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pro_unit, null);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            holder.tvContent = convertView.findViewById(R.id.tvContent);
            convertView.setTag(holder);
        } else {
            holder = (BiddingViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(biddingProtocol.tenderUnit);

        // The listener is set on every bind, replacing whatever listener a recycled view carried.
        convertView.setOnClickListener(v -> {
            ToastUtils.showShort(context,"单位详情");
        });
        return convertView;
    }


    class BiddingViewHolder {
        TextView tvTitle;
        TextView tvContent;
    }
}
