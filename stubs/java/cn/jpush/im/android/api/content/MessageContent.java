// Stand-in for cn.jpush.im.android.api.content.MessageContent (JMessage chat SDK): a message body.
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
}
