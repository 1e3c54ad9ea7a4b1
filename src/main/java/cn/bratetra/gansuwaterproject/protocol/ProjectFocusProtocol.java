/*
 * Holds one result page: int counters total, size, current and pages, a searchCount flag, and the
 * records list.
 */
package cn.bratetra.gansuwaterproject.protocol;

import java.util.List;

public class ProjectFocusProtocol {

    /**
     * None of these counters are checked against records.size() here.
     */
    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<RecordsBean> records;

    public static class RecordsBean {

        public String ad_code;
        public String proj_id;
        public String focus;
        public int __row_number__;
        public String proj_name;

    }
}
