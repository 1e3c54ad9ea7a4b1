// Stand-in for cn.jpush.im.android.api.event.MessageEvent (JMessage chat SDK): a message arrived
// for the logged-in user; passed to onEvent(MessageEvent) of registered receivers.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageEvent {

    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
