/*
 * Holds one page of project records, with int counters total, size, current and pages and a
 * searchCount flag. Each record is static, holds only data, and mixes strings with primitive
 * numbers.
 */
package cn.bratetra.gansuwaterproject.protocol;

import java.util.List;

public class ProjectProtocol {

    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<RecordsBean> records;

    public static class RecordsBean {

        public int __row_number__;

        public String adName;
        public String adCode;
        public String projId;
        public String projName;
        public String constUnit;
        public String cateName;
        public String currentStage;
        public String rptYear;
        public String focus;
        /**
         * Primitive int; unset reads 0, so zero cannot be told apart from a missing value.
         */
        public int mountNumbr;
        public double preEstimatedInvest;
        public String PRPRptTime;

        /**
         * These six fund amounts and PRPProgress are primitive doubles; each reads 0.0 when unset.
         */
        public double FPCCentralFund;
        public double FPCPrvnFund;
        public double FPCmunicipalFund;
        public double FPCcountyFund;
        public double FPCotherFund;
        public double FPCSelfFund;
        public double PRPProgress;
        /**
         * int here, while other records type significance as Object.
         */
        public int significance;

    }
}
