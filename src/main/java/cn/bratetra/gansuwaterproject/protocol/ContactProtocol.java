/*
 * Holds a list of contact records, each a set of string fields plus an int sex, with no behaviour
 * of its own.
 */
package cn.bratetra.gansuwaterproject.protocol;

import java.io.Serializable;
import java.util.List;

public class ContactProtocol {

    public List<ContactRecordsBean> records;

    /**
     * Non-static inner class, so every ContactRecordsBean instance is tied to an enclosing
     * ContactProtocol instance.
     */
    public class ContactRecordsBean implements Serializable {
        public String id;
        public String username;
        public String nickname;
        public String email;
        public String phone;
        public String position;
        public String stateName;
        public String deptName;
        public String orgName;
        public String unitName;
        public int sex;


    }
}
