/*
 * Callback contract for a project list request: success delivers an ArrayList of
 * ProjectListProtocol, and failure delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.ProjectListProtocol;

import java.util.ArrayList;

/**
 * 项目列表
 */

public interface ProjectListIView extends BaseIView {
    void getProjectListOnSuccess(ArrayList<ProjectListProtocol> data);

    void getProjectListOnFailure(String msg);
}
