/*
 * Callback contract for a project member request: success delivers an ArrayList of
 * ProPersonProtocol, and failure delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.ProPersonProtocol;

import java.util.ArrayList;

/**
 * 项目成员
 */

public interface ProPersonIView extends BaseIView {
    void getPersonOnSuccess(ArrayList<ProPersonProtocol> data);
    void getPersonOnFailure(String msg);
}
