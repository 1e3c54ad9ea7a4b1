/*
 * Sends project-related HTTP requests and passes each outcome back to a ProjectHandleView
 * callback. Every active method builds its request through api() with header(), wraps it with
 * SFHttp, runs it on the io scheduler and observes it on the Android main thread. The resulting
 * subscription is handed to subscriber. Each request gets its own SFSubscriber whose four hooks
 * forward to the view: data or messages to getSteerListOnSuccess, errors to getSteerListOnFailure,
 * and network and login problems to the view's matching methods. The same getSteerListOnSuccess
 * receives a message String, a list or a detail object depending on the request, so the caller
 * must know which call produced the argument.
 */
package cn.bratetra.gansuwaterproject.presenter;

import cn.bratetra.gansuwaterproject.IView.GeneralIView;
import cn.bratetra.gansuwaterproject.IView.ProjectHandleView;
import cn.bratetra.gansuwaterproject.base.presenter.BasePresenter;
import cn.bratetra.gansuwaterproject.base.protocol.BaseProtocol;
import cn.bratetra.gansuwaterproject.http.SFSubscriber;
import cn.bratetra.gansuwaterproject.protocol.PerformanceProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProjectDetailProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProjectTypeProtocol;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProjectPresenter extends BasePresenter {
    /**
     * Uploads the project fields in params together with one multipart file part. A response that
     * reaches onSuccess is still split by retCode: the value "900" is reported through
     * getSteerListOnFailure, and any other value through getSteerListOnSuccess. Both branches pass
     * retMessage rather than result, so the view receives a String in either case.
     */
    public void saveProjectInfo(Map<String, String> params, MultipartBody.Part file, final ProjectHandleView projectHandleView) {
        // subscribeOn(Schedulers.io()) runs the request off the UI thread, and
        // observeOn(mainThread) makes every hook below run on the UI thread. This lets the view
        // update widgets directly; every method in both presenters repeats this same pairing.
        subscriber(SFHttp(api().saveProjectInfo(header(), params, file)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new SFSubscriber<BaseProtocol>() {
                    @Override
                    protected void onSuccess(BaseProtocol object) {
                        if (object.retCode.equals("900")){
                            projectHandleView.getSteerListOnFailure(object.retMessage);
                        }else {
                            projectHandleView.getSteerListOnSuccess(object.retMessage);
                        }
                    }
                    @Override
                    protected void onFailure(String errMsg) {
                        projectHandleView.getSteerListOnFailure(errMsg);
                    }

                    @Override
                    protected void onNetworkFailure(String errMsg) {
                        projectHandleView.onNetworkFailure(errMsg);
                    }

                    @Override
                    protected void onLoginInvalid(String errMsg) {
                        projectHandleView.onLoginInvalid(errMsg);
                    }
                }));
    }

    /**
     * Fetches the list of project types. When result is null the success hook does nothing, so the
     * view receives neither a success nor a failure callback for that response.
     */
    public void GetProjectType(Map<String, String> params, final ProjectHandleView projectHandleView) {
        subscriber(SFHttp(api().getProjectType(header(), params)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new SFSubscriber<BaseProtocol<ArrayList<ProjectTypeProtocol>>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ArrayList<ProjectTypeProtocol>> object) {
                        if(object.result != null){
                            projectHandleView.getSteerListOnSuccess(object.result);
                        }
                    }
                    @Override
                    protected void onFailure(String errMsg) {
                        projectHandleView.getSteerListOnFailure(errMsg);
                    }
                    @Override
                    protected void onNetworkFailure(String errMsg) {
                        projectHandleView.onNetworkFailure(errMsg);
                    }
                    @Override
                    protected void onLoginInvalid(String errMsg) {
                        projectHandleView.onLoginInvalid(errMsg);
                    }
                }));
    }


    /**
     * Fetches performance records selected by params. As in GetProjectType, only a non-null list
     * is delivered, and a null result produces no callback at all.
     */
    public void GetPerformancesById(Map<String, String> params, final ProjectHandleView projectHandleView) {
        subscriber(SFHttp(api().getPerformances(header(), params)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new SFSubscriber<BaseProtocol<ArrayList<PerformanceProtocol>>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ArrayList<PerformanceProtocol>> object) {
                        if(object.result != null){
                            projectHandleView.getSteerListOnSuccess(object.result);
                        }
                    }
                    @Override
                    protected void onFailure(String errMsg) {
                        projectHandleView.getSteerListOnFailure(errMsg);
                    }

                    @Override
                    protected void onNetworkFailure(String errMsg) {
                        projectHandleView.onNetworkFailure(errMsg);
                    }

                    @Override
                    protected void onLoginInvalid(String errMsg) {
                        projectHandleView.onLoginInvalid(errMsg);
                    }
                }));
    }

    public void getProjectFile(Map<String, String> params, GeneralIView generalIView) {
    }

    /**
     * Loads one project's detail using the values in params. The view receives a single
     * ProjectDetailProtocol rather than a list, through the same success method that the list
     * requests use. A null result is dropped silently.
     */
    public void getProjectInfo(Map<String, String> params, final ProjectHandleView projectHandleView) {
        subscriber(SFHttp(api().getProjectInfoById(header(), params)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new SFSubscriber<BaseProtocol<ProjectDetailProtocol>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ProjectDetailProtocol> object) {
                        if(object.result != null){
                            projectHandleView.getSteerListOnSuccess(object.result);
                        }
                    }
                    @Override
                    protected void onFailure(String errMsg) {
                        projectHandleView.getSteerListOnFailure(errMsg);
                    }

                    @Override
                    protected void onNetworkFailure(String errMsg) {
                        projectHandleView.onNetworkFailure(errMsg);
                    }

                    @Override
                    protected void onLoginInvalid(String errMsg) {
                        projectHandleView.onLoginInvalid(errMsg);
                    }
                }));
    }

    /**
     * The focus request's response is typed as a raw BaseProtocol, so result arrives as an untyped
     * Object. Unlike the other read requests in this class, it is forwarded without a null check,
     * so the view may receive null here.
     */
    public void getProjectFocused(Map<String, String> params, final ProjectHandleView projectHandleView) {
        subscriber(SFHttp(api().getFocused(header(), params)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new SFSubscriber<BaseProtocol>() {
                    @Override
                    protected void onSuccess(BaseProtocol object) {
                        projectHandleView.getSteerListOnSuccess(object.result);
                    }

                    @Override
                    protected void onFailure(String errMsg) {
                        projectHandleView.getSteerListOnFailure(errMsg);
                    }

                    @Override
                    protected void onNetworkFailure(String errMsg) {
                        projectHandleView.onNetworkFailure(errMsg);
                    }

                    @Override
                    protected void onLoginInvalid(String errMsg) {
                        projectHandleView.onLoginInvalid(errMsg);
                    }
                }));
    }
}
