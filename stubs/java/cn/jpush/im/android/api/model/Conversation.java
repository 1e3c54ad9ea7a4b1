// Stand-in for cn.jpush.im.android.api.model.Conversation (JMessage chat SDK): the logged-in
// user's one-to-one conversation with a target user, its messages (oldest first) and unread count.
package cn.jpush.im.android.api.model;

import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.MessageDirect;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final String targetId;
    private final List<Message> messages = new ArrayList<>();
    private int unread;
    private long lastTime;

    /** Made by JMessageClient. */
    public Conversation(String targetId, long createTime) {
        this.targetId = targetId;
        this.lastTime = createTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public Object getTargetInfo() {
        return JMessageClient.userInfoOf(targetId);
    }

    public String getTargetAppKey() {
        return JMessageClient.userInfoOf(targetId).getAppKey();
    }

    /** The target's nickname, or its user name when it has none. */
    public String getTitle() {
        UserInfo target = JMessageClient.userInfoOf(targetId);
        return TextUtils.isEmpty(target.getNickname()) ? targetId : target.getNickname();
    }

    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Time of the latest message, or of the creation when there is none. */
    public long getLastMsgDate() {
        return lastTime;
    }

    public int getUnReadMsgCnt() {
        return unread;
    }

    public void resetUnreadCount() {
        unread = 0;
        JMessageClient.saveStore();
    }

    /** Used by JMessageClient; the caller saves. */
    public void addMessage(Message message) {
        messages.add(message);
        lastTime = message.getCreateTime();
        if (message.getDirect() == MessageDirect.receive) {
            unread++;
        }
    }
}
