/*
 * Lists notifications in a ListView, one row per NotifyProtocol, with the name followed by a colon
 * as the title and the content as the body. Inflated rows are reused through a holder kept in the
 * view's tag.
 */
package cn.bratetra.gansuwaterproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.protocol.NotifyProtocol;

import java.util.ArrayList;

public class NotifyListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NotifyProtocol> notifyList;

    public NotifyListAdapter(Context context, ArrayList<NotifyProtocol> notifyList) {
        this.context = context;
        this.notifyList = notifyList;
    }

    @Override
    public int getCount() {
        // The list must not be null. Its size is read on every call, so entries the caller adds
        // appear after notifyDataSetChanged.
        return notifyList.size();
    }

    @Override
    public Object getItem(int position) {
        return notifyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        NotifyViewHolder holder;
        if (convertView == null) {
            holder = new NotifyViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.item_notify, null);
            holder.tvTitle = view.findViewById(R.id.tvTitle);
            holder.tvContent = view.findViewById(R.id.tvContent);
            view.setTag(holder);
        } else {
            holder = (NotifyViewHolder) convertView.getTag();
            view = convertView;
        }
        NotifyProtocol protocol = notifyList.get(position);
        // A null name is concatenated as "null:".
        holder.tvTitle.setText(protocol.name + ":");
        holder.tvContent.setText(protocol.content);

        return view;
    }


    /**
     * Caches the two text views so a recycled row skips findViewById.
     */
    class NotifyViewHolder {
        TextView tvTitle;
        TextView tvContent;
    }
}
