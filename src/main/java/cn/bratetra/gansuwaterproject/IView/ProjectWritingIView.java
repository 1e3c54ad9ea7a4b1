/*
 * Callback contract for a feasibility study list request: success delivers one
 * ProjectWritingProtocol, and failure delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.ProjectWritingProtocol;

/**
 * 项目可研
 */

public interface ProjectWritingIView extends BaseIView {
    void getProjectWritingListOnSuccess(ProjectWritingProtocol data);

    void getProjectWritingListOnFailure(String msg);
}
