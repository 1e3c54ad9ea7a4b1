// Stand-in for cn.jpush.im.api.BasicCallback (JMessage chat SDK): result of an operation,
// responseCode 0 on success.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
