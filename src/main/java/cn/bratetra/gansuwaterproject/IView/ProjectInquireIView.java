/*
 * Callback contract for a project inquiry request: success delivers one ProjectProtocol, and
 * failure delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.ProjectProtocol;

public interface ProjectInquireIView extends BaseIView {
    void getProjectListOnSuccess(ProjectProtocol data);

    void getProjectListOnFailure(String msg);
}
