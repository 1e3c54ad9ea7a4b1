/*
 * Groups a project's detail into five lists: base records, two kinds of unit records, plans, and
 * performance targets that reuse PerformanceProtocol. All nested classes are static and hold only
 * data. One quantity can have different Java types across beans, such as mountNumbr, an int in
 * ObjBean but a String in ObjProjPlanBean. Values from different lists therefore need converting
 * before they are compared.
 */
package cn.bratetra.gansuwaterproject.protocol;

import java.util.List;

public class ProjectDetailProtocol {

    public List<ObjBean> obj;
    public List<UnitSuperBean> unitSuper;
    public List<ObjProjPlanBean> objProjPlan;
    /**
     * Elements are PerformanceProtocol, so perfValue here is a String.
     */
    public List<PerformanceProtocol> target;
    public List<UnitConstBean> unitConst;

    public static class ObjBean {

        public String adCode;
        public String address;
        public String constUnit;
        public String currentStage;
        public int focus;
        public String adName;
        /**
         * int, so it holds whole numbers only; unset reads 0.
         */
        public int mountNumbr;
        public String projName;
        public String task;
        public String projCateId;
        public String cateName;
        public String projId;
        /**
         * Kept as a String, unlike the double preEstimatedInvest in other records, so arithmetic
         * needs parsing first.
         */
        public String pre_estimated_invest;
        public String nodeName;
        public String rptYear;
        public String projPrpsDoc;

        /**
         * Six fund amounts as primitive doubles; each reads 0.0 when unset.
         */
        public double FPCcountyFund;
        public double FPCmunicipalFund;
        public double FPCPrvnFund;
        public double FPCCentralFund;
        public double FPCotherFund;
        public double FPCSelfFund;


    }

    public static class UnitSuperBean {

        public String id;
        public String superContact;
        public String superUnit;
        public String superContent;
        public String superPhone;
        public String superRules;
        public String projId;
        public int mount;
        public String superContract;

    }

    public static class ObjProjPlanBean {

        public String planname;
        public String planDesignDoc;
        public double municipalInvest;
        public String mountNumbr;
        public double countyInvest;
        public String planAprvNo;
        public double centralInvest;
        public double otherInvest;
        public double proInvest;
        public String constDraw;
        public String planType;
        public String projId;
        public String fileid;
        public double loan;
        public String planDesignUnit;
        public String replyInvest;
        public String planAprvUnit;
        public String replyDocuments;
        /**
         * int here, while ProjectMsgProtocol.ProjfileBean keeps planEstimateInvest as a String.
         */
        public int planEstimateInvest;

    }

    public static class UnitConstBean {

        public String id;
        public String contact;
        public String unitConst;
        public String constContent;
        public String phone;
        public String constContract;
        public String projId;
        /**
         * int amount, whereas ProUnitProtocol.ConstUnitBean keeps contractMount as a String.
         */
        public int contractMount;

    }
}
