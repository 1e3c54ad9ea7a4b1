/*
 * Callback contract for a project statistics request: success delivers an ArrayList of
 * ProCountProtocol, and failure delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.ProCountProtocol;

import java.util.ArrayList;

/**
 * 项目统计
 */

public interface ProjectCountIView extends BaseIView {
    void getProjectCountOnSuccess(ArrayList<ProCountProtocol> data);

    void getProjectCountOnFailure(String msg);
}
