/*
 * Feeds a list view with the payment ledger of a project, one row per ObjMoneyPayListBean in the
 * list given to the constructor. getView inflates item_pro_funds_pay only when no row is recycled,
 * keeps its six text views in a PayViewHolder set as the view tag, and then rewrites every one of
 * them from the bean at the given position. The list is read in place, so changes to it show only
 * after notifyDataSetChanged.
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
 * 在建工程项目资金支付台帐
 */

public class ProFundsPayAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<ProFundsProtocol.ObjMoneyPayListBean> moneyPayList;

    public ProFundsPayAdapter(Context context, ArrayList<ProFundsProtocol.ObjMoneyPayListBean> moneyPayList) {
        this.context = context;
        this.moneyPayList = moneyPayList;
    }

    @Override
    public int getCount() {
        return moneyPayList.size();
    }

    @Override
    public Object getItem(int position) {
        return moneyPayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row index as id; it is not tied to a particular payment and shifts when rows are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProFundsProtocol.ObjMoneyPayListBean payListBean = moneyPayList.get(position);
        PayViewHolder holder;
        // First use of a row view: look up its fields once and keep them in the tag for later
        // recycles.
        if (convertView == null) {
            holder = new PayViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pro_funds_pay, null);
            holder.tvPayDate = convertView.findViewById(R.id.tvPayDate);
            holder.tvPayContent = convertView.findViewById(R.id.tvPayContent);

            holder.tvPayType = convertView.findViewById(R.id.tvPayType);
            holder.tvMoneyCount = convertView.findViewById(R.id.tvMoneyCount);

            holder.tvContactMoney = convertView.findViewById(R.id.tvContactMoney);

            holder.tvUnit = convertView.findViewById(R.id.tvUnit);

            convertView.setTag(holder);
        } else {
            holder = (PayViewHolder) convertView.getTag();
        }

        // Date, content and payee fall back to 无 when null; the two amounts are not checked for
        // null.
        holder.tvPayDate.setText(payListBean.payTime == null ? "无" : payListBean.payTime);//支付日期

        holder.tvPayContent.setText(payListBean.payContent == null ? "无" : payListBean.payContent);//支付内容

        // The same code table as the fund-arrival list: 1 to 6 name the fund source, and any other
        // code blanks the cell so no stale label survives recycling.
        switch (payListBean.payType) {
            case "1":
                holder.tvPayType.setText("中央资金");
                break;
            case "2":
                holder.tvPayType.setText("省级投资");
                break;
            case "3":
                holder.tvPayType.setText("市级投资");
                break;
            case "4":
                holder.tvPayType.setText("县级投资");
                break;
            case "5":
                holder.tvPayType.setText("5贷款");
                break;
            case "6":
                holder.tvPayType.setText("其他投资");
                break;
            default:
                holder.tvPayType.setText("");
                break;
        }

        // Both amounts get 万元 appended; a payment of 30 against a contract of 200 shows as 30万元
        // and 200万元.
        holder.tvMoneyCount.setText(payListBean.mountNumbr + "万元");//资金数
        holder.tvContactMoney.setText(payListBean.contractMount + "万元");//合同金额
        holder.tvUnit.setText(payListBean.receivUnit == null ? "无" : payListBean.receivUnit);//收款单位
        return convertView;
    }

    class PayViewHolder {

        TextView tvPayDate;
        TextView tvPayContent;
        TextView tvPayType;
        TextView tvMoneyCount;

        TextView tvContactMoney;

        TextView tvUnit;
    }
}
