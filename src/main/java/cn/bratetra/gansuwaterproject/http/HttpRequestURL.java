/*
 * Collects the relative endpoint paths of the backend API as string constants, which ApiService
 * uses inside its Retrofit verb annotations. They must stay compile-time constants, because Java
 * annotation values accept only constant expressions. Each path is joined to the Retrofit base URL
 * when a request is built, so changing a path here changes every method that refers to it.
 */
package cn.bratetra.gansuwaterproject.http;

public class HttpRequestURL {
    /**
     * 登录
     */
    public static final String USER_LOGIN = "api/oauth/token";

    /**
     * 获取码值
     */
    public static final String POST_CAPTURE_LOGIN = "api/code/saveToken";

    /**
     * 获取用户信息
     */
    public static final String GET_USER_INFO = "api/sys/userinfo";

    /**
     * 更新用户信息
     */
    public static final String POST_MODIFY_MSG = "api/sys/update";

    /***
     * 获取用户列表
     */
    public static final String GET_CONTACT_LIST = "api/sys/users";

    /**
     * 获取失联的通知
     */
    public static final String GET_NOTIFY_MSG = "api/sys/recipient/list";

    /**
     * 获取用户职位
     */
    public static final String GET_POSITION_LIST = "api/sys/dict/listByCateId";

    /**
     * 查看各单位工程汇总
     */
    public static final String POST_PROJECT_COUNT = "api/inforManage/comprehensive/seachCompreNumber";

    /**
     * 查看关注项目
     */
    public static final String POST_PROJECT_FOCUS_LIST = "api/infoManage/projectOverview/seachUserFocused";

    /**
     * 查看是否已关注
     */
    public static final String GET_CONTACT_FOCUSED = "api/infoManage/projectOverview/isBeFocused";

    /**
     * 绘制地图边界线
     */
    public static final String POST_ALL_STEER_LIST = "api/inforManage/comprehensive/seachAreaByAdGrad";

    /**
     * 查询段及
     */
    public static final String POST_STEER_LIST = "api/inforManage/comprehensive/seachProgressCode";

    /**
     * 根据建设单位或工程名称查询项目
     */
    public static final String POST_STEER_PROJECT = "api/inforManage/comprehensive/seachCompreProj";

    /**
     * 查看我要申报
     */
    public static final String POST_PROJECT_DECLARE_LIST = "api/inforManage/addProject/searchReviewProj";
    /**
     * 查看审核项目信息
     */
    public static final String POST_PROJECT_REVIEW_LIST = "api/inforManage/addProject/seachProjInfo";
    /**
     * 查看我要申报
     */
    public static final String POST_PROJECT_DECLARE_TYPE = "api/inforManage/addProject/seachProjTypeMySelf";

    /**
     * 查看我要申报——项目——保存
     */
    public static final String POST_PROJECT_DECLARE_SAVE = "api/inforManage/addProject/saveProject";

    /**
     * 查看我要申报——绩效——项目绩效
     */
    public static final String POST_PROJECT_DECLARE_PERFORMANCES = "api/inforManage/addProject/seachProjPerf";

    /**
     * 查看我要申报——申报书
     */
    public static final String POST_PROJECT_WRITEING_LIST = "api/inforManage/addProject/selectList";

    /**
     * 查看我要申报——申报书——我要申报——项目信息
     */
    public static final String POST_PROJECT_DECLARE_DETAIL = "api/inforManage/addProject/selectObjProjAll";


    /**
     * 查看我要申报——申报书——招投标
     */
    public static final String POST_PRO_BIDDING = "api/inforManage/addProject/selectObjBidding";


    /**
     * 查看我要申报——申报书——项目进度、工程验收/验收完成报告——验收单位
     */
    public static final String POST_UNIT_LIST = "api/inforManage/addProject/selectObjUnit";


    /**
     * 查看我要申报——申报书——项目进度——验收完成报告
     */
    public static final String POST_PRO_ACCEPT_COMPLETION = "api/inforManage/addProject/selectObjCompletion";

    /**
     * 上报项目
     */
    public static final String POST_PROJECT_REPORT = "api/inforManage/addProject/reportProj";

    /**
     * 查看我要申报——申报书——工程验收——验收法人
     */
    public static final String POST_PRO_ACCEPT_LEGAL_PERSON = "api/inforManage/addProject/selectObjAssessment";

    /**
     * 查看我要申报——申报书——项目进度——施工单位简介
     */
    public static final String POST_PRO_COMPLETED = "api/inforManage/addProject/selectObjComplete";

    /**
     * 查看我要申报——申报书——预算批复——资金缺口
     */
    public static final String POST_PRO_FUNDS = "api/inforManage/addProject/selectObjfewerFunds";

    /**
     * 查看我要申报——申报书——项目进度——试运行报告
     */
    public static final String POST_PRO_TEST_RUN = "api/inforManage/addProject/selectObjTestRun";

    /**
     * 查看我要申报——申报书——项目进度——开工报告
     */
    public static final String POST_PRO_BUILDING = "api/inforManage/addProject/selectObjStartConstruction";

    /**
     * 查看我要申报——申报书——下载
     */
    public static final String POST_PROJECT_FILE_GET = "api/inforManage/addProject/projDownLoad";


    /**
     * 加载项目信息 与加载图层项目同一个
     */
    public static final String POST_PROJECT_LIST = "api/infoManage/projectOverview/getAllProject";

    /**
     * 查看项目信息
     */
    public static final String POST_PROJECT_MSG = "api/inforManage/addProject/seachProjById";

    /**
     * 删除项目
     */
    public static final String POST_PROJECT_REMOVE = "api/inforManage/addProject/removeProj";

    /**
     * 上报审批
     */
    public static final String POST_PROJECT_REVIEW = "api/inforManage/addProject/auditProj";


    /**
     * 审批
     */
    public static final String POST_PROJECT_CHECK = "api/inforManage/addProject/reviewProj";

}
