/*
 * Callback contract for a land acquisition progress request: success delivers an ArrayList of
 * ProCompletionProtocol, and failure delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.ProCompletionProtocol;

import java.util.ArrayList;

/**
 * 征拆进度
 */

public interface ProCompletionIView extends BaseIView {
    void getCompletionOnSuccess(ArrayList<ProCompletionProtocol> data);

    void getCompletionOnFailure(String msg);
}
