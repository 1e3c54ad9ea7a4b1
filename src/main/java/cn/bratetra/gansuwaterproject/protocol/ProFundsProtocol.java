/*
 * Holds two lists for one project's money: payment entries and fund entries. Both nested classes
 * are static, so they can be built on their own. Each keeps its amounts in primitive doubles and
 * its file-like fields as Object.
 */
package cn.bratetra.gansuwaterproject.protocol;

import java.util.List;

public class ProFundsProtocol {

    public List<ObjMoneyPayListBean> objMoneyPayList;
    public List<ObjFewerFundsListBean> ObjFewerFundsList;

    public static class ObjMoneyPayListBean {
        public String projId;
        public String unitId;
        public String receivUnit;
        public String payContent;
        public String payType;
        /**
         * Both amounts here are primitive doubles, so an unset amount reads 0.0, not null.
         */
        public double mountNumbr;
        public Object payCred;
        public String payTime;
        public double contractMount;
        public String id;


    }

    public static class ObjFewerFundsListBean {
        public String projId;
        public String titanic;
        public String moneyType;
        /**
         * Primitive double; unset reads 0.0, and sums over many entries can carry binary rounding
         * error.
         */
        public double moneyNumbr;
        public String placeTime;
        public Object placeFile;
        public Object credentials;
        public String id;

    }
}
