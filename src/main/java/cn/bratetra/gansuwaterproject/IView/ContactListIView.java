/*
 * Callback contract for a contact-list request: success delivers one ContactProtocol, and failure
 * delivers a message string.
 */
package cn.bratetra.gansuwaterproject.IView;

import cn.bratetra.gansuwaterproject.base.BaseIView;
import cn.bratetra.gansuwaterproject.protocol.ContactProtocol;

/**
 * 通信录列表
 */

public interface ContactListIView extends BaseIView {
    void getContactListOnSuccess(ContactProtocol data);

    void getContactListOnFailure(String msg);
}
