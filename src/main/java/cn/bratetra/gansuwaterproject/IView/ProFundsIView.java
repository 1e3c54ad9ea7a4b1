/*
 * Callback contract for a finance funds request: success delivers one ProFundsProtocol, and
 * failure delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.ProFundsProtocol;

/**
 * 财务资金
 */

public interface ProFundsIView extends BaseIView {
    void getProFundsOnSuccess(ProFundsProtocol data);

    void getProFundsOnFailure(String msg);
}
