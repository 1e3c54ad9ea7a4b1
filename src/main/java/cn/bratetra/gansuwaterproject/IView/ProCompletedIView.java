/*
 * Callback contract for a pre-completion acceptance request: success delivers an ArrayList of
 * ProCompletedProrocol, and failure delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.ProCompletedProrocol;

import java.util.ArrayList;

/**
 * 预完工验收
 */

public interface ProCompletedIView extends BaseIView {
    void getCompletedOnSuccess(ArrayList<ProCompletedProrocol> data);

    void getCompletedOnFailure(String msg);
}
