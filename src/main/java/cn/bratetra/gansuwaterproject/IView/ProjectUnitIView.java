/*
 * Callback contract for a unit-list request: success delivers one ProUnitProtocol, and failure
 * delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.ProUnitProtocol;

public interface ProjectUnitIView extends BaseIView {
    void getUnitListOnSuccess(ProUnitProtocol unitProtocol);

    void getUnitListOnFailure(String msg);
}
