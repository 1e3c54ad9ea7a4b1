/*
 * Callback contract for a department tree request: success delivers an ArrayList of TreeBean
 * nodes, and failure delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.bean.TreeBean;

import java.util.ArrayList;

/**
 * 部门树状图
 */

public interface TreeListIView extends BaseIView {
    void getTreeListOnSuccess(ArrayList<TreeBean> list);

    void getTreeListOnFailure(String msg);
}
