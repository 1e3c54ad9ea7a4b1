/*
 * Holds one user's profile as public fields, plus lists of groups, category ids and permission
 * strings. Only the nested GroupsBean uses private fields with getters and setters. Each setter
 * simply stores its argument and each getter returns it, with no checks.
 */
package cn.bratetra.gansuwaterproject.protocol;

import java.util.List;

public class UserProtocol {

    public String id;
    public String ctime;
    /**
     * long, unlike the String unitId below, so the two ids differ in type.
     */
    public long orgUnitId;
    public String unitName;
    public String username;
    public String nickname;
    public String idCard;
    /**
     * sex, level and state are primitive ints; unset reads 0, so zero cannot be told apart from a
     * missing value.
     */
    public int sex;
    public Object birthday;
    public String email;
    public int level;
    public String phone;
    public Object address;
    public Object creatorId;
    public Object mtime;
    public Object modifierId;
    public Object openid;
    public int state;
    public String stateName;
    public String position;
    public String positionId;
    public String leadDepartment;
    public Object avatar;
    public Object adminDept;
    public String adName;
    public String unitId;
    public String code;
    public String type;
    public Object organization;
    public Object grantedAuthorities;
    /**
     * These lists are null until set, so code reading them should handle null as well as empty.
     */
    public List<GroupsBean> groups;
    public List<String> categoryId;
    public List<String> perms;

    /**
     * Static nested class; its private fields are reachable through the accessors below, though
     * reflection can still set them directly.
     */
    public static class GroupsBean {

        private String id;
        private Object state;
        private String name;
        private String remark;
        /**
         * Primitive int that reads 0 until set.
         */
        private int dataScope;
        private Object orgId;
        private Object resourceIds;
        private Object unitIds;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getDataScope() {
            return dataScope;
        }

        public void setDataScope(int dataScope) {
            this.dataScope = dataScope;
        }

        public Object getOrgId() {
            return orgId;
        }

        public void setOrgId(Object orgId) {
            this.orgId = orgId;
        }

        public Object getResourceIds() {
            return resourceIds;
        }

        public void setResourceIds(Object resourceIds) {
            this.resourceIds = resourceIds;
        }

        public Object getUnitIds() {
            return unitIds;
        }

        public void setUnitIds(Object unitIds) {
            this.unitIds = unitIds;
        }
    }

}
