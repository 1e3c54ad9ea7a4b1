/*
 * Callback with an untyped success payload; FocusActivity casts that payload to
 * ProjectFocusProtocol.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;

public interface ProjectHandleView extends BaseIView {
    void getSteerListOnSuccess(Object data);

    void getSteerListOnFailure(String msg);
}
