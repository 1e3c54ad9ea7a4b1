/*
 * Callback contract for the to-transfer, to-do and done list request: success delivers an
 * ArrayList of SteerListProtocol, and failure delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.SteerListProtocol;

import java.util.ArrayList;

/**
 * 获取 待转办/待办/已办 列表
 */

public interface GetSteerListIView extends BaseIView {

    void getSteerListOnSuccess(ArrayList<SteerListProtocol> list);

    void getSteerListOnFailure(String msg);
}
