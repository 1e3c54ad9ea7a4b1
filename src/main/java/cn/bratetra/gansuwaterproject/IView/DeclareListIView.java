/*
 * Callback contract for a declaration-list request: success delivers one DeclareProtocol, and
 * failure delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.DeclareProtocol;

/**
 * 申报列表
 */

public interface DeclareListIView extends BaseIView {
    void getDeclareListOnSuccess(DeclareProtocol data);

    void getDeclareListOnFailure(String msg);
}
