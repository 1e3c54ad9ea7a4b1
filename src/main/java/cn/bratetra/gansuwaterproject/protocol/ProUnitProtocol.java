package cn.bratetra.gansuwaterproject.protocol;

import java.util.List;

public class ProUnitProtocol {

    public List<ConstUnitBean> constUnit;
    public List<SuperUnitBean> superUnit;

    /**
     * Non-static, unlike ProjectDetailProtocol.UnitConstBean, so instances need an enclosing
     * ProUnitProtocol.
     */
    public class ConstUnitBean {

        public String projId;
        public String id;
        public String unitConst;
        public String contact;
        /**
         * String here, but an int in ProjectDetailProtocol.UnitConstBean.
         */
        public String contractMount;
        public String phone;
        public String constContract;
        public String constContent;


    }

    public class SuperUnitBean {

        public String projId;
        public String id;
        public String superContact;
        public String superUnit;
        public String superPhone;
        public String superContent;
        public String superRules;
        /**
         * String here, but an int in ProjectDetailProtocol.UnitSuperBean.
         */
        public String mount;


    }
}
