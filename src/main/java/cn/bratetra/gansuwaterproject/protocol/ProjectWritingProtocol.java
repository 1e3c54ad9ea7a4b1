/*
 * Holds one page of project records, with int counters total, size, current and pages, a
 * searchCount flag and the records list. Each record mixes String, primitive and Object fields, so
 * the Object ones must be checked before use.
 */
package cn.bratetra.gansuwaterproject.protocol;

import java.util.List;

public class ProjectWritingProtocol {

    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<RecordsBean> records;

    public static class RecordsBean {

        public String auditStatus;
        public String rptStatus;
        public String reviewStatus;
        public String currentStage;
        public String projCateId;
        public Object significance;
        public String distr;
        public Object projPrpsDoc;
        public String geoCenter;
        public String adName;
        public Object adarray;
        public String address;
        public String fakeName;
        public String createUserOrg;
        public String supervision;
        public Object reviewInfo;
        public Object reviewTime;
        public String rptYear;
        public String geoType;
        /**
         * unitId and departId are primitive ints here, unlike the Object types in
         * DeclareProtocol.RecordsBean; unset reads 0.
         */
        public int unitId;
        public int departId;
        public String focus;
        public Object projCateName;
        public String createTime;
        public Object fakeTwoCate;
        /**
         * Primitive double; unset reads 0.0.
         */
        public double preEstimatedInvest;
        public String declareUnit;
        public Object auditTime;
        public Object geoHierar;
        public String adCode;
        public String projPid;
        public Object stopInfo;
        public Object reviewUser;
        public Object auditUserOrg;
        public String task;
        public Object fakeCate;
        public String bidding;
        public Object auditInfo;
        public String constState;
        public String projId;
        public String projStatus;
        public Object auditUser;
        public Object reviewUserOrg;
        public String projName;
        public String constUnit;
        public String createUser;
        /**
         * geoJson is a String here but Object in DeclareProtocol and ProjectMsgProtocol, so code
         * moving it between them must convert.
         */
        public String geoJson;

    }
}
