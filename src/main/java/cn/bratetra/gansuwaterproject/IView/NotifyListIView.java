/*
 * Callback contract for a notification-list request: success delivers an ArrayList of
 * NotifyProtocol, and failure delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.NotifyProtocol;

import java.util.ArrayList;

/**
 * 通知列表
 */

public interface NotifyListIView extends BaseIView {
    void getNotifyListOnSuccess(ArrayList<NotifyProtocol> list);

    void getNotifyListOnFailure(String msg);
}
