/*
 * Holds a full project message: one ProjBean, a list of performance entries and a list of
 * plan-file entries. The outer class and every nested class implement Serializable, so the whole
 * tree can be written with Java serialization. That succeeds only if each Object field's runtime
 * value is itself serializable or null. Many fields are typed Object, so their contents cannot be
 * known from this class.
 */
package cn.bratetra.gansuwaterproject.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it, and earlier serialized copies then fail to read.
 */
public class ProjectMsgProtocol implements Serializable {

    /**
     * A single bean, unlike the two lists; it is null if never set.
     */
    public ProjBean proj;
    public List<ListBean> list;
    public List<ProjfileBean> projfile;

    public static class ProjBean implements Serializable {

        public String auditStatus;
        public String rptStatus;
        public String reviewStatus;
        public String currentStage;
        public String projCateId;
        public Object significance;
        public String distr;
        public String projPrpsDoc;
        public String geoCenter;
        public Object adName;
        public Object adarray;
        public String address;
        public Object createUserOrg;
        public String supervision;
        public Object reviewInfo;
        public Object reviewTime;
        public String rptYear;
        public Object geoType;
        /**
         * Primitive int here, while other records type unitId as Object or String; unset reads 0.
         */
        public int unitId;
        public Object departId;
        public String focus;
        public Object projCateName;
        public Object createTime;
        public Object fakeTwoCate;
        /**
         * Primitive double; unset reads 0.0.
         */
        public double preEstimatedInvest;
        public Object declareUnit;
        public Object auditTime;
        public Object geoHierar;
        public String adCode;
        public String projPid;
        public Object stopInfo;
        public Object reviewUser;
        public Object auditUserOrg;
        public String task;
        public String fakeCate;
        public String bidding;
        public Object auditInfo;
        public String constState;
        public String projId;
        public String projStatus;
        public Object auditUser;
        public Object reviewUserOrg;
        public String projName;
        public String constUnit;
        public Object createUser;
        public Object geoJson;
        public Object fakeName;

    }

    public static class ListBean implements Serializable {

        public String projId;
        public String id;
        public String perfName;
        /**
         * double here, whereas PerformanceProtocol keeps perfValue as a String, so values from the
         * two differ in type.
         */
        public double perfValue;
        public String perfMeasure;
        public String perfId;

    }

    public static class ProjfileBean implements Serializable {

        public String planType;
        public String planDesignDoc;
        public String projId;
        public String planAprvNo;
        public String fileid;
        public String replyInvest;
        public String constDraw;
        public String replyDocuments;
        public String planDesignUnit;
        public String planAprvUnit;
        public String planname;
        /**
         * Invest amounts are typed Object, so each may hold any runtime type. Cast with care, and
         * for serialization each value must itself be serializable.
         */
        public Object countyInvest;
        public Object otherInvest;
        public Object municipalInvest;
        public Object proInvest;
        public Object centralInvest;
        public Object loan;
        /**
         * String, unlike the int planEstimateInvest in ProjectDetailProtocol.ObjProjPlanBean.
         */
        public String planEstimateInvest;

    }
}
