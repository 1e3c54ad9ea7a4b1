/*
 * Sends the navigation screens' server requests and routes each reply to a view interface passed
 * in with the call. Every method gets an observable from api() with header() and, where given, the
 * caller's map, wraps it in SFHttp, subscribes on the io scheduler and observes on the Android
 * main thread, so view callbacks run on the UI thread. Each SFSubscriber subclass sends its four
 * outcomes to the view: success, failure, network failure and invalid login. The class declares no
 * fields. Each call starts its own request, and the subscription from subscribe is handed to
 * subscriber from BasePresenter.
 */
package cn.bratetra.gansuwaterproject.presenter;

import cn.bratetra.gansuwaterproject.IView.DeclareListIView;
import cn.bratetra.gansuwaterproject.IView.GeneralIView;
import cn.bratetra.gansuwaterproject.IView.GetSteerListIView;
import cn.bratetra.gansuwaterproject.IView.ProjectCountIView;
import cn.bratetra.gansuwaterproject.IView.ProjectHandleView;
import cn.bratetra.gansuwaterproject.IView.ProjectInquireIView;
import cn.bratetra.gansuwaterproject.IView.ProjectListIView;
import cn.bratetra.gansuwaterproject.IView.ProjectWritingIView;
import cn.bratetra.gansuwaterproject.IView.TreeListIView;
import cn.bratetra.gansuwaterproject.base.presenter.BasePresenter;
import cn.bratetra.gansuwaterproject.base.protocol.BaseProtocol;
import cn.bratetra.gansuwaterproject.bean.TreeBean;
import cn.bratetra.gansuwaterproject.http.SFSubscriber;
import cn.bratetra.gansuwaterproject.protocol.DeclareProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProCountProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProjectFocusProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProjectListProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProjectProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProjectWritingProtocol;
import cn.bratetra.gansuwaterproject.protocol.SteerListProtocol;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NavPresenter extends BasePresenter {

    /**
     * 项目数量
     *
     * @param map
     * @param projectCountIView
     */
    public void getProjectCount(Map<String, String> map, final ProjectCountIView projectCountIView) {
        // The caller's map goes straight to the endpoint alongside the header. This method neither
        // adds to it nor checks it.
        subscriber(SFHttp(api().getProjectCount(this.header(), map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<ArrayList<ProCountProtocol>>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ArrayList<ProCountProtocol>> baseProtocol) {
                        // The list is forwarded as received, with no null or empty check, so the
                        // view must handle both cases.
                        projectCountIView.getProjectCountOnSuccess(baseProtocol.result);
                    }

                    @Override
                    protected void onFailure(String message) {
                        projectCountIView.getProjectCountOnFailure(message);
                    }

                    @Override
                    protected void onNetworkFailure(String message) {
                        // Network failures and invalid logins go to the view's shared hooks rather
                        // than the count-specific failure hook, so a view can handle them the same
                        // way as on other screens.
                        projectCountIView.onNetworkFailure(message);
                    }

                    @Override
                    protected void onLoginInvalid(String message) {
                        projectCountIView.onLoginInvalid(message);
                    }

                }));
    }

    /**
     * 获取一级列表
     *
     * @param map
     * @param getSteerListIView
     */

    public void getSteerList(Map<String, String> map, GetSteerListIView getSteerListIView) {
        // Same pipeline as getProjectCount, but the reply is a list of first-level entries.
        subscriber(SFHttp(api().getSteerList(this.header(), map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<ArrayList<SteerListProtocol>>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ArrayList<SteerListProtocol>> baseProtocol) {
                        // A null result is dropped here: no callback of any kind fires, so the
                        // view receives no signal for that reply.
                        if (baseProtocol.result != null) {
                            getSteerListIView.getSteerListOnSuccess(baseProtocol.result);
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        // Failure reports pass the message from SFSubscriber unchanged; the view
                        // shows or ignores it.
                        getSteerListIView.getSteerListOnFailure(message);
                    }

                    @Override
                    protected void onNetworkFailure(String message) {
                        getSteerListIView.onNetworkFailure(message);
                    }

                    @Override
                    protected void onLoginInvalid(String message) {
                        getSteerListIView.onLoginInvalid(message);
                    }
                }));
    }

    /**
     * 获取一级列表对应的项目列表
     *
     * @param map
     * @param projectListIView
     */
    public void getSteerProject(Map<String, String> map, ProjectListIView projectListIView) {
        // Which first-level entry the projects belong to is decided only by what the caller put in
        // map.
        subscriber(SFHttp(api().getSteerProject(this.header(), map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<ArrayList<ProjectListProtocol>>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ArrayList<ProjectListProtocol>> baseProtocol) {
                        // Unlike getSteerList, a null result is passed on to the view as is.
                        projectListIView.getProjectListOnSuccess(baseProtocol.result);
                    }

                    @Override
                    protected void onFailure(String message) {
                        projectListIView.getProjectListOnFailure(message);
                    }

                    @Override
                    protected void onNetworkFailure(String message) {
                        projectListIView.onNetworkFailure(message);
                    }

                    @Override
                    protected void onLoginInvalid(String message) {
                        projectListIView.onLoginInvalid(message);
                    }
                }));
    }

    /**
     * 获取关注项目
     */
    public void getProjectFocusList(Map<String, String> map, ProjectHandleView projectHandleView) {
        // The reply is a single ProjectFocusProtocol object, not a list. It is delivered through
        // the getSteerList-named callbacks of ProjectHandleView.
        subscriber(SFHttp(api().getProjectFoucusList(this.header(), map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<ProjectFocusProtocol>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ProjectFocusProtocol> baseProtocol) {
                        projectHandleView.getSteerListOnSuccess(baseProtocol.result);
                    }

                    @Override
                    protected void onFailure(String message) {
                        // The failure message goes to the same interface's failure hook, paired
                        // with getSteerListOnSuccess above.
                        projectHandleView.getSteerListOnFailure(message);

                    }

                    @Override
                    protected void onNetworkFailure(String message) {
                        projectHandleView.onNetworkFailure(message);
                    }

                    @Override
                    protected void onLoginInvalid(String message) {
                        projectHandleView.onLoginInvalid(message);

                    }
                }));
    }


    /**
     * 获取项目查询
     */
    public void getProjectList(Map<String, String> map, ProjectInquireIView inquireIView) {
        // Results come back as one ProjectProtocol wrapper. Any paging or filter fields travel in
        // map untouched.
        subscriber(SFHttp(api().getProjectList(this.header(), map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<ProjectProtocol>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ProjectProtocol> baseProtocol) {
                        // The wrapper is forwarded without a retCode check, so any reply reaching
                        // onSuccess counts as data for the view.
                        inquireIView.getProjectListOnSuccess(baseProtocol.result);
                    }

                    @Override
                    protected void onFailure(String message) {
                        inquireIView.getProjectListOnFailure(message);

                    }

                    @Override
                    protected void onNetworkFailure(String message) {
                        inquireIView.onNetworkFailure(message);
                    }

                    @Override
                    protected void onLoginInvalid(String message) {
                        inquireIView.onLoginInvalid(message);

                    }
                }));
    }

    /**
     * 申报项目/复审项目 列表
     *
     * @param map
     * @param flag
     * @param declareListIView
     */
    public void getDeclareList(Map<String, String> map, int flag, DeclareListIView declareListIView) {
        // flag picks the endpoint: 1 loads getDeclareList, and any other value, such as 0 or 2,
        // loads getReViewList. Both return the same DeclareProtocol type, so one subscriber serves
        // both.
        Observable<BaseProtocol<DeclareProtocol>> observable;
        if (flag == 1) {
            observable = api().getDeclareList(this.header(), map);

        } else {
            observable = api().getReViewList(this.header(), map);

        }
        // Both branches send the same header and map, so the caller must build map for whichever
        // endpoint flag selects.
        subscriber(SFHttp(observable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<DeclareProtocol>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<DeclareProtocol> baseProtocol) {
                        // The callback does not say which list arrived; the view has to remember
                        // the flag it passed.
                        declareListIView.getDeclareListOnSuccess(baseProtocol.result);
                    }

                    @Override
                    protected void onFailure(String message) {
                        declareListIView.getDeclareListOnFailure(message);
                    }

                    @Override
                    protected void onNetworkFailure(String message) {
                        declareListIView.onNetworkFailure(message);
                    }

                    @Override
                    protected void onLoginInvalid(String message) {
                        declareListIView.onLoginInvalid(message);
                    }
                }));
    }

    /**
     * 验证项目上报
     *
     * @param map
     * @param generalIView
     */
    public void getProjectCheck(Map<String, String> map, GeneralIView generalIView) {
        // Replies reaching onSuccess are split again by retCode. Only the string "000" goes to
        // getDataOnSuccess; any other code, for example "001", goes to getDataOnFailure with the
        // server's retMessage.
        subscriber(SFHttp(api().getProjectCheck(this.header(), map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<Object>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<Object> baseProtocol) {
                        if (baseProtocol.retCode.equals("000")) {
                            generalIView.getDataOnSuccess(baseProtocol.retMessage);
                        } else {
                            generalIView.getDataOnFailure(baseProtocol.retMessage);
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        // Request-level failures use the same getDataOnFailure hook, so the view
                        // sees server rejections and transport failures through one method, told
                        // apart only by the message text.
                        generalIView.getDataOnFailure(message);

                    }

                    @Override
                    protected void onNetworkFailure(String message) {
                        generalIView.onNetworkFailure(message);
                    }

                    @Override
                    protected void onLoginInvalid(String message) {
                        generalIView.onLoginInvalid(message);
                    }
                }));
    }


    /**
     * 项目申报/复审操作
     *
     * @param map
     * @param flag
     * @param generalIView
     */
    public void getProjectReport(Map<String, String> map, int flag, GeneralIView generalIView) {
        // flag 1 calls getProjectReport and any other value calls getProjectReview. Both yield
        // BaseProtocol<Object>, whose result is never read.
        Observable<BaseProtocol<Object>> observable;
        if (flag == 1) {
            observable = api().getProjectReport(this.header(), map);
        } else {
            observable = api().getProjectReview(this.header(), map);
        }
        subscriber(SFHttp(observable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<Object>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<Object> baseProtocol) {
                        // This split runs the other way from getProjectCheck: only retCode "001"
                        // fails. Every other code, "000" or any unlisted one, goes to
                        // getDataOnSuccess.
                        if (baseProtocol.retCode.equals("001")) {
                            generalIView.getDataOnFailure(baseProtocol.retMessage);
                        } else {
                            generalIView.getDataOnSuccess(baseProtocol.retMessage);
                        }

                    }

                    @Override
                    protected void onFailure(String message) {
                        generalIView.getDataOnFailure(message);
                    }

                    @Override
                    protected void onNetworkFailure(String message) {
                        generalIView.onNetworkFailure(message);
                    }

                    @Override
                    protected void onLoginInvalid(String message) {
                        generalIView.onLoginInvalid(message);

                    }
                }));
    }

    /**
     * 项目续建上报列表
     *
     * @param map
     * @param projectWritingIView
     */
    public void getProjectWritingList(Map<String, String> map, ProjectWritingIView projectWritingIView) {
        // Loads one ProjectWritingProtocol and passes it to the view without a null or retCode
        // check.
        subscriber(SFHttp(api().getProjectWriteingList(this.header(), map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<ProjectWritingProtocol>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ProjectWritingProtocol> baseProtocol) {
                        // Runs on the main thread because of observeOn, so the view may update
                        // widgets directly here.
                        projectWritingIView.getProjectWritingListOnSuccess(baseProtocol.result);
                    }

                    @Override
                    protected void onFailure(String message) {
                        projectWritingIView.getProjectWritingListOnFailure(message);

                    }

                    @Override
                    protected void onNetworkFailure(String message) {
                        projectWritingIView.onNetworkFailure(message);
                    }

                    @Override
                    protected void onLoginInvalid(String message) {
                        projectWritingIView.onLoginInvalid(message);

                    }
                }));
    }

    /**
     * 删除项目删除操作
     * @param map
     * @param generalIView
     */
    public void getProjecRemove(Map<String, String> map, GeneralIView generalIView) {
        // Shares GeneralIView with getProjectCheck and getProjectReport. A view that reuses one
        // instance for several of these calls receives all their outcomes through the same two
        // methods.
        subscriber(SFHttp(api().getProjectRemove(this.header(), map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<Object>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<Object> baseProtocol) {
                        // Two codes count as failure here: "001" or "900". For example, "000" or
                        // any code not listed reaches getDataOnSuccess.
                        if (baseProtocol.retCode.equals("001")||baseProtocol.retCode.equals("900")) {
                            generalIView.getDataOnFailure(baseProtocol.retMessage);
                        } else {
                            // Only retMessage is forwarded in both branches; the reply's result is
                            // ignored.
                            generalIView.getDataOnSuccess(baseProtocol.retMessage);
                        }

                    }

                    @Override
                    protected void onFailure(String message) {
                        generalIView.getDataOnFailure(message);
                    }

                    @Override
                    protected void onNetworkFailure(String message) {
                        generalIView.onNetworkFailure(message);
                    }

                    @Override
                    protected void onLoginInvalid(String message) {
                        generalIView.onLoginInvalid(message);
                    }
                }));

    }

    /**
     * 获取树型列表
     */
    public void getAllSteerList(TreeListIView treeListIView){
        // Takes no parameter map: the tree request sends only the header.
        subscriber(SFHttp(api().getAllSteerList(this.header()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<ArrayList<TreeBean>>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ArrayList<TreeBean>> baseProtocol) {
                        // Delivers TreeBean items, the type TreeViewItemClickListener expands and
                        // collapses by parentId and adGrad. The list is passed unchanged, with no
                        // reordering or null check.
                        treeListIView.getTreeListOnSuccess(baseProtocol.result);
                    }

                    @Override
                    protected void onFailure(String message) {
                        treeListIView.getTreeListOnFailure(message);
                    }

                    @Override
                    protected void onNetworkFailure(String message) {
                        treeListIView.onNetworkFailure(message);
                    }

                    @Override
                    protected void onLoginInvalid(String message) {
                        treeListIView.onLoginInvalid(message);
                    }
                }));
    }
}
