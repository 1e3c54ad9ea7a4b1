/*
 * Callback contract for a construction bidding request: success delivers an ArrayList of
 * ProBiddingProtocol, and failure delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.ProBiddingProtocol;

import java.util.ArrayList;

/**
 * 施工招/投标
 */

public interface ProBiddingIView extends BaseIView {
    void getBiddingOnSuccess(ArrayList<ProBiddingProtocol> data);
    void getBiddingOnFailure(String msg);
}
