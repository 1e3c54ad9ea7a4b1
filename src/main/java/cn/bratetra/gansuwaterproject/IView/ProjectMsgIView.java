/*
 * Callback contract for a project message request: success delivers one ProjectMsgProtocol, and
 * failure delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.ProjectMsgProtocol;

public interface ProjectMsgIView extends BaseIView {
    void getProjectMsgOnSuccess(ProjectMsgProtocol data);

    void getProjectMsgOnFailure(String msg);
}
