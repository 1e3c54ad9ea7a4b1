/*
 * Callback contract for a user position request: success delivers an ArrayList of
 * UserPositionProtocol, and failure delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.UserPositionProtocol;

import java.util.ArrayList;

/**
 * 获取用户职位
 */

public interface UserPositionIView extends BaseIView {
    void getUserPositionListOnSuccess(ArrayList<UserPositionProtocol> list);

    void getUserPositionListOnFailure(String msg);
}
