// Stand-in for cn.jpush.im.android.api.callback.GetUserInfoCallback (JMessage chat SDK).
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

public abstract class GetUserInfoCallback {
    /** userInfo is null when responseCode is not 0. */
    public abstract void gotResult(int responseCode, String responseMessage, UserInfo userInfo);
}
