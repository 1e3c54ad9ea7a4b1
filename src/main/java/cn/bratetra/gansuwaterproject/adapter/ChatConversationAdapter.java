/*
 * Shows chat conversations in a ListView. Each row gives the conversation title, an avatar made
 * from the title, the latest message's time and a short preview, and an unread badge. A tap opens
 * ChatActivity with the title, the target user's name, the app key and the row position. A long
 * press asks for confirmation, then deletes the conversation through JMessageClient, removes it
 * from the list and refreshes. The list is the caller's own object, so the removal changes it for
 * the caller too.
 */
package cn.bratetra.gansuwaterproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.im.activity.ChatActivity;
import cn.bratetra.gansuwaterproject.im.utils.TimeFormat;
import cn.bratetra.gansuwaterproject.utils.DialogUtils;
import cn.bratetra.gansuwaterproject.utils.LogUtils;
import cn.bratetra.gansuwaterproject.widget.TextImageView;

import java.util.List;

public class ChatConversationAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports no rows.
     */
    List<Conversation> conList;
    private Context context;

    public ChatConversationAdapter(Context cxt, List<Conversation> list) {
        this.context = cxt;
        this.conList = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked to bind one. getItem still needs
        // a non-null list.
        if (conList != null) {
            return conList.size();
        }
        return 0;
    }

    @Override
    public Conversation getItem(int position) {
        return conList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Conversation conversation = conList.get(position);
        ConversationViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ConversationViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_conversation, null);
            holder.tvContent = view.findViewById(R.id.tvMessage);
            holder.tvName = view.findViewById(R.id.tvName);
            holder.tvTime = view.findViewById(R.id.tvTime);
            holder.imgHead = view.findViewById(R.id.imgHead);
            holder.tvUnreadMsg = view.findViewById(R.id.tvUnreadMsg);
            view.setTag(holder);
        } else {
            holder = (ConversationViewHolder) convertView.getTag();
            view = convertView;
        }

        holder.tvName.setText(conversation.getTitle());
        holder.imgHead.setText(conversation.getTitle());
        // A conversation with no messages gets a blank time and preview, which also clears text
        // left by a recycled row.
        Message latestMessage = conversation.getLatestMessage();
        if (latestMessage != null) {
            TimeFormat timeFormat = new TimeFormat(context, latestMessage.getCreateTime());
            holder.tvTime.setText(timeFormat.getTime());
            String text;
            // Image, voice and file messages get a fixed placeholder. Every other content type
            // shows its text, and is left blank when it has none (location, prompt, event or
            // custom messages).
            switch (latestMessage.getContentType()) {
                // Example: an image message previews as "[图片]" whatever it carries.
                case image:
                    text = "[图片]";
                    break;
                case voice:
                    text = "[语音]";
                    break;
                case file:
                    text = "[文件]";
                    break;
                default:
                    text = latestMessage.getContent() instanceof TextContent ? ((TextContent) latestMessage.getContent()).getText() : "";
                    break;
            }
            holder.tvContent.setText(text);
        } else {
            holder.tvTime.setText("");
            holder.tvContent.setText("");
        }

        int unReadMsgCnt = conversation.getUnReadMsgCnt();
        // Example: 5 unread shows "5", 100 shows "99+", and 0 hides the badge.
        if (unReadMsgCnt > 0) {
            holder.tvUnreadMsg.setVisibility(View.VISIBLE);
            if (unReadMsgCnt > 99) {
                holder.tvUnreadMsg.setText("99+");
            } else {
                holder.tvUnreadMsg.setText(String.valueOf(unReadMsgCnt));
            }
        } else {
            holder.tvUnreadMsg.setVisibility(View.GONE);
        }
        // The cast needs every conversation here to have a UserInfo target; the name read from it
        // is the "targetId" sent to ChatActivity.
        final String userName = ((UserInfo) conversation.getTargetInfo()).getUserName();
        LogUtils.show("userName---", userName);
        // The position is captured at bind time and sent as the "position" extra.
        view.setOnClickListener(v -> {
//                进入聊天界面
            Intent intent = new Intent();
            intent.putExtra("conv_title", conversation.getTitle());
            intent.putExtra("targetId", userName);
            intent.putExtra("targetAppKey", conversation.getTargetAppKey());
            intent.putExtra("position", position);
            intent.setClass(context, ChatActivity.class);
            context.startActivity(intent);
        });

        view.setOnLongClickListener(v -> {

            // The conversation is deleted only when the dialog's confirm button is chosen. The
            // item is removed by its captured position, and notifyDataSetChanged then rebinds the
            // rows so later rows capture their new positions.
            DialogUtils.generalDialog(context, "确认删除该聊天记录吗?", (dialogInterface, i) -> {
                JMessageClient.deleteSingleConversation(((UserInfo) conversation.getTargetInfo()).getUserName());
                conList.remove(position);
                notifyDataSetChanged();

            });
            // Returning true marks the long press as consumed, so the click listener does not also
            // open the chat.
            return true;
        });
        return view;
    }

    /**
     * Caches the row's views so findViewById runs only on first inflation.
     */
    class ConversationViewHolder {
        TextView tvContent;
        TextView tvName;
        TextView tvTime;
        TextView tvUnreadMsg;
        TextImageView imgHead;
    }
}
