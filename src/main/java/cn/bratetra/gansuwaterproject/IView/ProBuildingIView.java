/*
 * Callback contract for an infrastructure finance data request: success delivers an ArrayList of
 * ProBuildingProtocol, and failure delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.ProBuildingProtocol;

import java.util.ArrayList;

/**
 * 基建财务数据
 */

public interface ProBuildingIView extends BaseIView {
    void getProBuildingOnSuccess(ArrayList<ProBuildingProtocol> data);

    void getProBuildingOnFailure(String msg);
}
