// Stand-in for cn.jpush.im.android.api.model.Message (JMessage chat SDK): a one-to-one text
// message as its conversation's owner sees it (sent or received).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.api.BasicCallback;

public class Message {

    private final String from;
    private final String to;
    private final TextContent content;
    private final long createTime;
    private final MessageDirect direct;
    private transient BasicCallback sendCompleteCallback;

    /** Made by JMessageClient. */
    public Message(String from, String to, TextContent content, long createTime, MessageDirect direct) {
        this.from = from;
        this.to = to;
        this.content = content;
        this.createTime = createTime;
        this.direct = direct;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return ContentType.text;
    }

    public UserInfo getFromUser() {
        return JMessageClient.userInfoOf(from);
    }

    /** User name of the receiver. */
    public String getTargetID() {
        return to;
    }

    /** The other side of the conversation: the receiver of a sent message, the sender of a received one. */
    public Object getTargetInfo() {
        return JMessageClient.userInfoOf(direct == MessageDirect.send ? to : from);
    }

    public long getCreateTime() {
        return createTime;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    /** Called once JMessageClient.sendMessage has stored (0) or refused the message. */
    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.sendCompleteCallback = callback;
    }

    /** Used by JMessageClient. */
    public BasicCallback getOnSendCompleteCallback() {
        return sendCompleteCallback;
    }
}
