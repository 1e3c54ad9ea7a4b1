/*
 * Feeds a list view with the fund-arrival rows of a project, one row per ObjFewerFundsListBean in
 * the list given to the constructor. getView inflates item_pro_funds_fewer only when there is no
 * row to recycle, keeps its four text views in a FewerViewHolder set as the view tag, and on every
 * bind refills them from the bean at that position. The list is read in place, so after the caller
 * changes it the owner must call notifyDataSetChanged before the rows update.
 */
package cn.bratetra.gansuwaterproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.protocol.ProFundsProtocol;

import java.util.ArrayList;

/**
 * 在建工程项目资金到位情况的adapter
 */

public class ProFundsFewerAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<ProFundsProtocol.ObjFewerFundsListBean> fewerFundsList;

    public ProFundsFewerAdapter(Context context, ArrayList<ProFundsProtocol.ObjFewerFundsListBean> fewerFundsList) {
        this.context = context;
        this.fewerFundsList = fewerFundsList;
    }

    @Override
    public int getCount() {
        return fewerFundsList.size();
    }

    @Override
    public Object getItem(int position) {
        return fewerFundsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it does not follow a bean when rows are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProFundsProtocol.ObjFewerFundsListBean fundsListBean = fewerFundsList.get(position);
        FewerViewHolder holder;
        // A null convertView means there is no row to recycle; otherwise the tag set below already
        // holds the found views, which saves a findViewById per bind.
        if (convertView == null) {
            holder = new FewerViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pro_funds_fewer, null);
            holder.tvDate = convertView.findViewById(R.id.tvDate);
            holder.tvNumber = convertView.findViewById(R.id.tvNumber);
            holder.tvMoney = convertView.findViewById(R.id.tvMoney);
            holder.tvType = convertView.findViewById(R.id.tvType);
            convertView.setTag(holder);
        } else {
            holder = (FewerViewHolder) convertView.getTag();
        }

        // A null date or count shows 无 instead of an empty cell.
        holder.tvDate.setText(fundsListBean.placeTime == null ? "无" : fundsListBean.placeTime);//到账日期

        holder.tvNumber.setText(fundsListBean.titanic == null ? "无" : fundsListBean.titanic);//到账次数

        // The amount is joined as text with 万元, so 12.5 shows as 12.5万元.
        holder.tvMoney.setText(fundsListBean.moneyNumbr + "万元");//资金数

        // Codes 1 to 6 each map to a fund source label; any other code sets empty text, so a
        // recycled row never keeps the label of an earlier bean.
        switch (fundsListBean.moneyType) {
            case "1":
                holder.tvType.setText("中央资金");
                break;
            case "2":
                holder.tvType.setText("省级投资");
                break;
            case "3":
                holder.tvType.setText("市级投资");
                break;
            case "4":
                holder.tvType.setText("县级投资");
                break;
            case "5":
                holder.tvType.setText("5贷款");
                break;
            case "6":
                holder.tvType.setText("其他投资");
                break;
            default:
                holder.tvType.setText("");
                break;
        }

        return convertView;
    }

    class FewerViewHolder {
        TextView tvDate;
        TextView tvNumber;
        TextView tvMoney;
        TextView tvType;
    }
}
