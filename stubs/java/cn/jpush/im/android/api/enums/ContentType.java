// Stand-in for cn.jpush.im.android.api.enums.ContentType (JMessage chat SDK). Only text messages
// are made here; the other kinds are named by the app's conversation list.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, voice, file
}
