/*
 * Declares the client side of the water project backend's HTTP API as a Retrofit interface. Each
 * method pairs an HTTP verb annotation with a path constant from HttpRequestURL, and Retrofit
 * generates the implementation that builds the request. Callers supply header maps and query maps.
 * The exceptions are getUserToken, which takes a single Authorization value, and getCapture, which
 * sends no headers. Nearly every method returns an RxJava Observable of BaseProtocol wrapping the
 * payload type, so nothing is sent until it is subscribed. The one download method returns a raw
 * Call instead, and the caller runs it and reads the bytes.
 */
package cn.bratetra.gansuwaterproject.http;

import cn.bratetra.gansuwaterproject.base.protocol.BaseProtocol;
import cn.bratetra.gansuwaterproject.bean.TreeBean;
import cn.bratetra.gansuwaterproject.protocol.ContactProtocol;
import cn.bratetra.gansuwaterproject.protocol.DeclareProtocol;
import cn.bratetra.gansuwaterproject.protocol.NotifyProtocol;
import cn.bratetra.gansuwaterproject.protocol.PerformanceProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProBiddingProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProBuildingProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProCompletedProrocol;
import cn.bratetra.gansuwaterproject.protocol.ProCompletionProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProCountProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProFundsProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProPersonProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProUnitProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProjectDetailProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProjectFocusProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProjectListProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProjectMsgProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProjectProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProjectTypeProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProjectWritingProtocol;
import cn.bratetra.gansuwaterproject.protocol.SteerListProtocol;
import cn.bratetra.gansuwaterproject.protocol.UserPositionProtocol;
import cn.bratetra.gansuwaterproject.protocol.UserProtocol;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

import rx.Observable;

public interface ApiService {
     /**
      * 登陆
      */
     @POST(HttpRequestURL.USER_LOGIN)
     Observable<BaseProtocol<String>> getUserToken(@Header("Authorization") String authorization, @QueryMap Map<String, String> params);

     /**
      * 获取用户信息
      */
     @GET(HttpRequestURL.GET_USER_INFO)
     Observable<BaseProtocol<UserProtocol>> getUserInfo(@HeaderMap Map<String, String> params);

     /**
      * 更新用户信息
      */
     @POST(HttpRequestURL.POST_MODIFY_MSG)
     Observable<BaseProtocol<Object>> getModifyMsg(@HeaderMap Map<String, String> params, @Body Map<String, String> bodyParams);

     /**
      * 通讯录 用户列表
      */
     @GET(HttpRequestURL.GET_CONTACT_LIST)
     Observable<BaseProtocol<ContactProtocol>> getContactList(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 获取失联的通知
      */
     @GET(HttpRequestURL.GET_NOTIFY_MSG)
     Observable<BaseProtocol<ArrayList<NotifyProtocol>>> getNotifyMsg(@HeaderMap Map<String, String> params);

     /**
      * 获取职位列表
      */
     @GET(HttpRequestURL.GET_POSITION_LIST)
     Observable<BaseProtocol<ArrayList<UserPositionProtocol>>> getPositionList(@HeaderMap Map<String, String> params);

     /**
      * 项目数量
      */
     @POST(HttpRequestURL.POST_PROJECT_COUNT)
     Observable<BaseProtocol<ArrayList<ProCountProtocol>>> getProjectCount(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 关注项目
      */
     @GET(HttpRequestURL.POST_PROJECT_FOCUS_LIST)
     Observable<BaseProtocol<ProjectFocusProtocol>> getProjectFoucusList(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 查看项目是否被关注
      */
     @GET(HttpRequestURL.GET_CONTACT_FOCUSED)
     Observable<BaseProtocol<Object>> getFocused(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 绘制边界线
      */
     @POST(HttpRequestURL.POST_ALL_STEER_LIST)
     Observable<BaseProtocol<ArrayList<TreeBean>>> getAllSteerList(@HeaderMap Map<String, String> headerParams);

     /**
      * 查询段及
      */
     @POST(HttpRequestURL.POST_STEER_LIST)
     Observable<BaseProtocol<ArrayList<SteerListProtocol>>> getSteerList(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 根据建设单位或工程名称查询项目
      */
     @POST(HttpRequestURL.POST_STEER_PROJECT)
     Observable<BaseProtocol<ArrayList<ProjectListProtocol>>> getSteerProject(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 查看我要申报
      */
     @POST(HttpRequestURL.POST_PROJECT_DECLARE_LIST)
     Observable<BaseProtocol<DeclareProtocol>> getDeclareList(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 查看审核项目信息
      */
     @POST(HttpRequestURL.POST_PROJECT_REVIEW_LIST)
     Observable<BaseProtocol<DeclareProtocol>> getReViewList(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 查看我要申报——项目信息——项目列表
      */
     @POST(HttpRequestURL.POST_PROJECT_DECLARE_TYPE)
     Observable<BaseProtocol<ArrayList<ProjectTypeProtocol>>> getProjectType(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 保存项目信息
      */
     @Multipart
     @POST(HttpRequestURL.POST_PROJECT_DECLARE_SAVE)
     Observable<BaseProtocol<Object>> saveProjectInfo(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params, @Part MultipartBody.Part file);

     /**
      * 查看我要申报——绩效——项目绩效
      */
     @POST(HttpRequestURL.POST_PROJECT_DECLARE_PERFORMANCES)
     Observable<BaseProtocol<ArrayList<PerformanceProtocol>>> getPerformances(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 查看我要申报——申报书——列表
      */
     @POST(HttpRequestURL.POST_PROJECT_WRITEING_LIST)
     Observable<BaseProtocol<ProjectWritingProtocol>> getProjectWriteingList(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 查看我要申报——申报书——我要申报——项目信息
      */
     @POST(HttpRequestURL.POST_PROJECT_DECLARE_DETAIL)
     Observable<BaseProtocol<ProjectDetailProtocol>> getProjectInfoById(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 查看招投标
      */
     @POST(HttpRequestURL.POST_PRO_BIDDING)
     Observable<BaseProtocol<ArrayList<ProBiddingProtocol>>> getProBidding(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 查看单位
      */
     @POST(HttpRequestURL.POST_UNIT_LIST)
     Observable<BaseProtocol<ProUnitProtocol>> getUnitList(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 查看验收完成报告
      */
     @POST(HttpRequestURL.POST_PRO_ACCEPT_COMPLETION)
     Observable<BaseProtocol<ArrayList<ProCompletionProtocol>>> getProAcceptCompletion(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 上报项目
      */
     @POST(HttpRequestURL.POST_PROJECT_REPORT)
     Observable<BaseProtocol<Object>> getProjectReport(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 查看我要申报——工程验收——验收法人
      */
     @POST(HttpRequestURL.POST_PRO_ACCEPT_LEGAL_PERSON)
     Observable<BaseProtocol<ArrayList<ProPersonProtocol>>> getProAcceptLegalPerson(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 查看我要申报——项目进度——施工单位简介
      */
     @POST(HttpRequestURL.POST_PRO_COMPLETED)
     Observable<BaseProtocol<ArrayList<ProCompletedProrocol>>> getProCompleted(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 查看资金缺口
      */
     @POST(HttpRequestURL.POST_PRO_FUNDS)
     Observable<BaseProtocol<ProFundsProtocol>> getProFund(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 查看我要申报——项目进度——试运行报告
      */
     @POST(HttpRequestURL.POST_PRO_TEST_RUN)
     Observable<BaseProtocol<ArrayList<ProCompletedProrocol>>> getProTestRun(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 查看我要申报——项目进度——开工报告
      */
     @POST(HttpRequestURL.POST_PRO_BUILDING)
     Observable<BaseProtocol<ArrayList<ProBuildingProtocol>>> getProBuilding(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 下载文件
      */
     @POST(HttpRequestURL.POST_PROJECT_FILE_GET)
     @Streaming
     Call<ResponseBody> getProjectFile(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 加载项目 与图层加载项目同一个接口
      */
     @POST(HttpRequestURL.POST_PROJECT_LIST)
     Observable<BaseProtocol<ProjectProtocol>> getProjectList(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 查看项目信息
      */
     @POST(HttpRequestURL.POST_PROJECT_MSG)
     Observable<BaseProtocol<ProjectMsgProtocol>> getProjectMsg(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 删除项目
      */
     @POST(HttpRequestURL.POST_PROJECT_REMOVE)
     Observable<BaseProtocol<Object>> getProjectRemove(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 上报审批
      */
     @POST(HttpRequestURL.POST_PROJECT_REVIEW)
     Observable<BaseProtocol<Object>> getProjectReview(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 审批通过or不通过
      */
     @POST(HttpRequestURL.POST_PROJECT_CHECK)
     Observable<BaseProtocol<Object>> getProjectCheck(@HeaderMap Map<String, String> headerParams, @QueryMap Map<String, String> params);

     /**
      * 查看码值
      */
     @POST(HttpRequestURL.POST_CAPTURE_LOGIN)
     Observable<BaseProtocol<Object>> getCapture(@Body Map<String, String> bodyParams);

}
