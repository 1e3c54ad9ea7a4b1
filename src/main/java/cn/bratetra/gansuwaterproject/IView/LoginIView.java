/*
 * Callback contract for a login request: success delivers the UserProtocol, and failure delivers a
 * message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.UserProtocol;

public interface LoginIView extends BaseIView {
    void getUserLoginSuccess(UserProtocol data);

    void getUserLoginOnFailure(String msg);
}
