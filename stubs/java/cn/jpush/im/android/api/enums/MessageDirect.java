// Stand-in for cn.jpush.im.android.api.enums.MessageDirect (JMessage chat SDK): whether a message
// was sent or received by its conversation's owner.
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
