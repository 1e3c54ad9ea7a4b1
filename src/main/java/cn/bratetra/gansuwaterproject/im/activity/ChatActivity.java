/*
 * A one-to-one text chat screen built on JMessage. initView reads the target user, app key, list
 * position and title from the intent, wires the back and send buttons and registers this activity
 * for IM events. initData gets or creates the single conversation and closes the screen if neither
 * works. showMessages is the one refresh path, run after loading, after each send and on each
 * incoming message from the target. It rebuilds messageList, clears the unread count and tells the
 * conversation list which row was read.
 */
package cn.bratetra.gansuwaterproject.im.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;
import cn.bratetra.gansuwaterproject.R;
import cn.bratetra.gansuwaterproject.base.BaseActivity;
import cn.bratetra.gansuwaterproject.constants.AppConstatns;
import cn.bratetra.gansuwaterproject.im.utils.TimeFormat;
import cn.bratetra.gansuwaterproject.utils.ToastUtils;
import cn.bratetra.gansuwaterproject.view.LoadDataView;
import cn.bratetra.gansuwaterproject.widget.BKToolbar;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 单聊界面：显示与 targetId 的文字消息，发送文字消息，进入和收到新消息时把会话标为已读。
 */
public class ChatActivity extends BaseActivity {

    private ListView lvMessage;
    private EditText etContent;
    private String targetId;
    private String targetAppKey;
    /**
     * The row of this conversation in the calling list, or -1 when the intent has none; it is
     * posted back unchanged.
     */
    private int listPosition;
    private Conversation conversation;
    private final List<Message> messageList = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        targetId = getIntent().getStringExtra("targetId");
        targetAppKey = getIntent().getStringExtra("targetAppKey");
        listPosition = getIntent().getIntExtra("position", -1);
        String title = getIntent().getStringExtra("conv_title");

        BKToolbar toolBar = findViewById(R.id.toolBar);
        toolBar.getTvTitle().setText(TextUtils.isEmpty(title) ? targetId : title);
        toolBar.getBtnLeft().setOnClickListener(v -> finish());
        lvMessage = findViewById(R.id.lvMessage);
        etContent = findViewById(R.id.etContent);
        findViewById(R.id.btnSend).setOnClickListener(v -> sendMessage());
        adapter = new MessageAdapter();
        lvMessage.setAdapter(adapter);
        // Registering is what makes JMessage call onEvent below; onDestroy undoes it.
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    protected ViewGroup loadDataViewLayout() {
        // No layout is offered for a load-data view, and getLoadView keeps nothing.
        return null;
    }

    @Override
    protected void getLoadView(LoadDataView loadDataView) {

    }

    @Override
    protected void initData() {
        conversation = JMessageClient.getSingleConversation(targetId, targetAppKey);
        if (conversation == null) {
            conversation = JMessageClient.createSingleConversation(targetId, targetAppKey);
        }
        // Null only while no chat user is logged in.
        if (conversation == null) {
            ToastUtils.showShort(this, "聊天账号未登录");
            finish();
            return;
        }
        showMessages();
    }

    /**
     * Reloads the conversation's text messages, then marks them read and tells the conversation
     * list to redraw.
     */
    private void showMessages() {
        messageList.clear();
        // Non-text messages are skipped, which is what lets the adapter cast every content to
        // TextContent.
        for (Message message : conversation.getAllMessage()) {
            if (message.getContent() instanceof TextContent) {
                messageList.add(message);
            }
        }
        adapter.notifyDataSetChanged();
        conversation.resetUnreadCount();
        // The position is posted with the CHAT_MSG_READ tag, so only subscribers for that tag
        // receive it.
        EventBus.getDefault().post(listPosition, AppConstatns.CHAT_MSG_READ);
    }

    private void sendMessage() {
        // Trimmed first, so text made only of spaces counts as empty.
        String text = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort(this, "消息内容不能为空");
            return;
        }
        Message message = JMessageClient.createSingleTextMessage(targetId, targetAppKey, text);
        // A null message is reported as the chat account not being logged in.
        if (message == null) {
            ToastUtils.showShort(this, "聊天账号未登录");
            return;
        }
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // Zero means sent; any other code shows the server's message, and success shows
                // nothing.
                if (responseCode != 0) {
                    ToastUtils.showShort(ChatActivity.this, "发送失败：" + responseMessage);
                }
            }
        });
        JMessageClient.sendMessage(message);
        // The input is cleared and the list refreshed at once, without waiting for the send
        // result.
        etContent.setText("");
        showMessages();
    }

    /**
     * A new message for the logged-in user; only this conversation's messages are shown here.
     */
    public void onEvent(MessageEvent event) {
        // Only the target's user name is compared, not its app key. These events may arrive off
        // the main thread, so the refresh is posted to it.
        UserInfo targetInfo = (UserInfo) event.getMessage().getTargetInfo();
        if (targetInfo.getUserName().equals(targetId)) {
            runOnUiThread(this::showMessages);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so no more events reach a finished activity.
        JMessageClient.unRegisterEventReceiver(this);
    }

    /**
     * Own messages sit on the right, the other user's on the left.
     */
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messageList.size();
        }

        @Override
        public Message getItem(int position) {
            return messageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so each call sets the visibility of both text views; otherwise a
            // recycled row could keep the other side's bubble showing.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_chat_message, parent, false);
            }
            Message message = getItem(position);
            String text = ((TextContent) message.getContent()).getText();
            boolean mine = message.getDirect() == MessageDirect.send;
            TextView tvLeftMsg = convertView.findViewById(R.id.tvLeftMsg);
            TextView tvRightMsg = convertView.findViewById(R.id.tvRightMsg);
            ((TextView) convertView.findViewById(R.id.tvTime)).setText(new TimeFormat(ChatActivity.this, message.getCreateTime()).getTime());
            tvLeftMsg.setVisibility(mine ? View.GONE : View.VISIBLE);
            tvRightMsg.setVisibility(mine ? View.VISIBLE : View.GONE);
            (mine ? tvRightMsg : tvLeftMsg).setText(text);
            return convertView;
        }
    }
}
