/*
 * Untyped callback contract: success hands over a plain Object that the receiver must cast, while
 * failure and login-invalid carry messages.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;

public interface GeneralIView extends BaseIView {
    void getDataOnSuccess(Object object);

    void getDataOnFailure(String msg);

    @Override
    void onLoginInvalid(String msg);
}
