/*
 * Binds contact records to ListView rows. An inflated row is reused through a holder kept in its
 * tag. Each row shows the nickname, an avatar made from the nickname, and the unit with the
 * position. A letter header shows above a row only when the header that FileUtil.getPinYinHeadChar
 * gives for the nickname differs from the previous row's, so the headers group the rows when the
 * list is already in header order. Tapping a row opens ContactDetailActivity with the record
 * passed as the extra "chat_bean".
 */
package cn.bratetra.gansuwaterproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.activity.ContactDetailActivity;
import cn.bratetra.gansuwaterproject.protocol.ContactProtocol;
import cn.bratetra.gansuwaterproject.utils.FileUtil;
import cn.bratetra.gansuwaterproject.widget.TextImageView;

import java.util.ArrayList;

public class ChatContactAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so changes the owner makes to this list show after notifyDataSetChanged.
     */
    private ArrayList<ContactProtocol.ContactRecordsBean> contactList;

    public ChatContactAdapter(Context context, ArrayList<ContactProtocol.ContactRecordsBean> contactList) {
        this.context = context;
        this.contactList = contactList;
    }

    @Override
    public int getCount() {
        return contactList.size();
    }

    @Override
    public Object getItem(int position) {
        return contactList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes whenever records shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ContactProtocol.ContactRecordsBean bean = contactList.get(position);
        View view;
        ContactHolder holder;
        if (convertView == null) {
            holder = new ContactHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_contact, null);
            holder.tvName = view.findViewById(R.id.tvName);
            holder.tvPhone = view.findViewById(R.id.tvPhone);
            holder.tvPosition = view.findViewById(R.id.tvPosition);
            holder.imgHead = view.findViewById(R.id.imgHead);
            holder.tvIndex = view.findViewById(R.id.tvIndex);
            view.setTag(holder);
        } else {
            holder = (ContactHolder) convertView.getTag();
            view = convertView;
        }
        // 获取索引的layoutParams并调整上边距
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(holder.tvIndex.getLayoutParams());
        // The margins are replaced in both branches because recycled views are reused: a row that
        // was once first would otherwise keep its 10-pixel top margin at any later position.
        if (position == 0) {
            //第一位，特别判断
            params.setMargins(0, 10, 0, 0);

        } else {
            //其他的正常移动，看效果调整数值
            params.setMargins(0, 0, 0, 0);
        }
        holder.tvIndex.setLayoutParams(params);//重新赋值LayoutParams
        // 设置字母首字符
        if (!bean.nickname.isEmpty()) {
            // Only the first character of each nickname is compared (an empty previous one gives
            // "#"). Two nicknames whose first characters share a pinyin initial fall under one
            // header.
            if (position != 0) {
                // 如果两个的首字母相同则不显示
                String preStr = FileUtil.getPinYinHeadChar(contactList.get(position - 1).nickname);

                // The isEmpty check above keeps substring(0, 1) in range for the current nickname.
                String currentStr = FileUtil.getPinYinHeadChar(bean.nickname.substring(0, 1));

                // Both branches set visibility explicitly, because a recycled row may arrive with
                // its header hidden or showing from an earlier position.
                if (preStr.equals(currentStr)) {
                    holder.tvIndex.setVisibility(View.GONE);
                } else {
                    holder.tvIndex.setVisibility(View.VISIBLE);
                    holder.tvIndex.setText(FileUtil.getPinYinHeadChar(bean.nickname.substring(0, 1)));
                }
            } else {
                holder.tvIndex.setVisibility(View.VISIBLE);
                holder.tvIndex.setText(FileUtil.getPinYinHeadChar(bean.nickname.substring(0, 1)));
            }
        } else {
            // An empty nickname has no initial to head its row.
            holder.tvIndex.setVisibility(View.GONE);
        }
        // Set on every bind, as rows are recycled.
        holder.imgHead.setText(bean.nickname);
        holder.tvName.setText(bean.nickname);
        // A null position shows "空"; unitName has no fallback, so a null one is concatenated as
        // the text "null".
        holder.tvPosition.setText(bean.unitName + " — " + (bean.position == null ? "空" : bean.position));

        // The listener is replaced on every bind, so a recycled row opens the record it now shows.
        // Passing the bean through putExtra needs it to be Serializable or Parcelable.
        view.setOnClickListener(view1 -> context.startActivity(new Intent(context, ContactDetailActivity.class).putExtra("chat_bean", bean)));

        return view;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    class ContactHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvPosition;
        TextImageView imgHead;
        TextView tvIndex;
    }
}
