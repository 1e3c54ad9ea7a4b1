/*
 * Carries a count and a list of declared-project records, with no behaviour of its own. Each
 * record mixes typed fields, mostly strings and one double, with many Object fields. The runtime
 * type of an Object field depends on whatever populates it, so callers must check or cast before
 * use.
 */
package cn.bratetra.gansuwaterproject.protocol;

import java.util.List;

public class DeclareProtocol {

    /**
     * total is a separate int from records, so it need not equal records.size(); nothing here
     * keeps the two in step.
     */
    public int total;
    public List<RecordsBean> records;

    /**
     * Static nested class, so records can be built without an outer DeclareProtocol instance.
     */
    public static class RecordsBean {
        public Object auditInfo;
        public String auditStatus;
        public Object auditTime;
        public Object auditUser;
        public Object auditUserOrg;
        public Object createTime;
        public Object createUser;
        public Object createUserOrg;
        public String declareUnit;
        public String geoType;
        /**
         * Primitive double: it stays 0.0 when never set, so it cannot signal absence the way the
         * String and Object fields can with null.
         */
        public double preEstimatedInvest;
        public String projCateId;
        public String projId;
        public String projName;
        public String projPid;
        public String rptStatus;
        public Object stopInfo;
        public String task;
        public String geoCenter;
        public String adCode;
        public String adName;
        public String constUnit;
        public String currentStage;
        public String address;
        public String rptYear;

        public Object reviewInfo;
        public String reviewStatus;
        public Object reviewTime;
        public Object reviewUser;
        public Object reviewUserOrg;
        public Object focus;
        public String distr;
        public Object adarray;
        public String projStatus;
        public Object unitId;
        public Object significance;
        public Object supervision;
        public Object departId;
        public Object fakeTwoCate;
        public Object fakeCate;
        public Object projPrpsDoc;
        public Object constState;
        public Object bidding;
        public Object geoJson;
        public Object geoHierar;
        public String fakeName;
        public Object projCateName;
    }
}
