/*
 * Fetches the separate sections of one project's detail, one endpoint per method. Each method
 * sends header() plus the caller's map to one api() endpoint through SFHttp, runs the request on
 * the io scheduler and delivers outcomes on the Android main thread. On success,
 * baseProtocol.result goes unchanged to the section's view interface. Failure, network failure and
 * invalid login each pass their message to a separate hook. No retCode checks are made, so
 * whatever reaches onSuccess is treated as data.
 */
package cn.bratetra.gansuwaterproject.presenter;

import cn.bratetra.gansuwaterproject.IView.ProBiddingIView;
import cn.bratetra.gansuwaterproject.IView.ProBuildingIView;
import cn.bratetra.gansuwaterproject.IView.ProCompletedIView;
import cn.bratetra.gansuwaterproject.IView.ProCompletionIView;
import cn.bratetra.gansuwaterproject.IView.ProFundsIView;
import cn.bratetra.gansuwaterproject.IView.ProPersonIView;
import cn.bratetra.gansuwaterproject.IView.ProjectMsgIView;
import cn.bratetra.gansuwaterproject.IView.ProjectUnitIView;
import cn.bratetra.gansuwaterproject.base.presenter.BasePresenter;
import cn.bratetra.gansuwaterproject.base.protocol.BaseProtocol;
import cn.bratetra.gansuwaterproject.http.SFSubscriber;
import cn.bratetra.gansuwaterproject.protocol.ProBiddingProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProBuildingProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProCompletedProrocol;
import cn.bratetra.gansuwaterproject.protocol.ProCompletionProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProFundsProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProPersonProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProUnitProtocol;
import cn.bratetra.gansuwaterproject.protocol.ProjectMsgProtocol;

import java.util.ArrayList;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 项目信息实现层
 */

public class ProjectMsgPresenter extends BasePresenter {
    /**
     * 获取项目详细信息
     * @param map
     * @param projectMsgIView
     */
    public void getProDetailMsg(Map<String, String> map,ProjectMsgIView projectMsgIView){
        // The project is identified only by what the caller places in map; this method neither
        // reads nor checks it.
        subscriber(SFHttp(api().getProjectMsg(this.header(),map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<ProjectMsgProtocol>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ProjectMsgProtocol> baseProtocol) {
                        // result is a single ProjectMsgProtocol and is passed without a null
                        // check.
                        projectMsgIView.getProjectMsgOnSuccess(baseProtocol.result);

                    }

                    @Override
                    protected void onFailure(String message) {

                        projectMsgIView.getProjectMsgOnFailure(message);
                    }

                    @Override
                    protected void onNetworkFailure(String message) {

                        // Network and login problems use the view's shared hooks, separate from
                        // the section failure hook, so a screen can handle them once whichever
                        // section failed.
                        projectMsgIView.onNetworkFailure(message);
                    }

                    @Override
                    protected void onLoginInvalid(String message) {

                        projectMsgIView.onLoginInvalid(message);
                    }
                }));
    }

    /**
     * 获取项目联系单位
     * @param map
     * @param projectUnitIView
     */
    public void getUnitList(Map<String, String> map,ProjectUnitIView projectUnitIView){
        // The reply is one ProUnitProtocol wrapper rather than a list, unlike the bidding,
        // building and completed calls below.
        subscriber(SFHttp(api().getUnitList(this.header(),map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<ProUnitProtocol>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ProUnitProtocol> baseProtocol) {
                        // The wrapper goes to the view as received; any unpacking of the unit
                        // entries happens on the view side.
                        projectUnitIView.getUnitListOnSuccess(baseProtocol.result);
                    }

                    @Override
                    protected void onFailure(String message) {
                        projectUnitIView.getUnitListOnFailure(message);

                    }

                    @Override
                    protected void onNetworkFailure(String message) {

                        projectUnitIView.onNetworkFailure(message);
                    }

                    @Override
                    protected void onLoginInvalid(String message) {
                        projectUnitIView.onLoginInvalid(message);

                    }
                }));
    }

    /**
     * 获取项目招投标信息
     * @param map
     * @param proBiddingIView
     */
    public void getProjectBidding(Map<String, String> map, ProBiddingIView proBiddingIView){
        // Bidding entries come back as an ArrayList. An empty list and a null result both reach
        // getBiddingOnSuccess, so the view decides how to show no data.
        subscriber(SFHttp(api().getProBidding(this.header(),map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<ArrayList<ProBiddingProtocol>>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ArrayList<ProBiddingProtocol>> baseProtocol) {
                        proBiddingIView.getBiddingOnSuccess(baseProtocol.result);

                    }

                    @Override
                    protected void onFailure(String message) {
                        proBiddingIView.getBiddingOnFailure(message);

                    }

                    @Override
                    protected void onNetworkFailure(String message) {
                        proBiddingIView.onNetworkFailure(message);

                    }

                    @Override
                    protected void onLoginInvalid(String message) {

                        proBiddingIView.onLoginInvalid(message);
                    }
                }));
    }

    /**
     * 获取项目建设情况列表
     * @param map
     * @param buildingIView
     */
    public void getProjectBuilding(Map<String, String> map,ProBuildingIView buildingIView){
        // Construction entries arrive as a list that goes straight to getProBuildingOnSuccess,
        // with failures routed to getProBuildingOnFailure.
        subscriber(SFHttp(api().getProBuilding(this.header(),map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<ArrayList<ProBuildingProtocol>>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ArrayList<ProBuildingProtocol>> baseProtocol) {
                        buildingIView.getProBuildingOnSuccess(baseProtocol.result);
                    }

                    @Override
                    protected void onFailure(String message) {

                        buildingIView.getProBuildingOnFailure(message);
                    }

                    @Override
                    protected void onNetworkFailure(String message) {

                        buildingIView.onNetworkFailure(message);
                    }

                    @Override
                    protected void onLoginInvalid(String message) {

                        buildingIView.onLoginInvalid(message);
                    }
                }));
    }

    /**
     * 获取项目完工信息
     * @param map
     * @param proCompletedIView
     */
    public void getProjectCompleted(Map<String, String> map, ProCompletedIView proCompletedIView){
        // getProjectCompleted and getProjectTestRun differ only in endpoint. Both parse
        // ProCompletedProrocol lists and call the same ProCompletedIView methods.
        subscriber(SFHttp(api().getProCompleted(this.header(),map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<ArrayList<ProCompletedProrocol>>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ArrayList<ProCompletedProrocol>> baseProtocol) {

                        proCompletedIView.getCompletedOnSuccess(baseProtocol.result);

                    }

                    @Override
                    protected void onFailure(String message) {
                        proCompletedIView.getCompletedOnFailure(message);
                    }

                    @Override
                    protected void onNetworkFailure(String message) {

                        proCompletedIView.onNetworkFailure(message);
                    }

                    @Override
                    protected void onLoginInvalid(String message) {

                        proCompletedIView.onLoginInvalid(message);
                    }
                }));
    }

    /**
     * 获取项目试运行信息
     * @param map
     * @param proCompletedIView
     */
    public void getProjectTestRun(Map<String, String> map, ProCompletedIView proCompletedIView){
        // The callbacks match getProjectCompleted's. A view that starts both requests through one
        // ProCompletedIView cannot tell which reply arrived, and because each request runs on the
        // io scheduler, the replies may return in either order.
        subscriber(SFHttp(api().getProTestRun(this.header(),map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<ArrayList<ProCompletedProrocol>>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ArrayList<ProCompletedProrocol>> baseProtocol) {

                        // Same success hook as getProjectCompleted: a later reply from either
                        // request reaches the view after an earlier one.
                        proCompletedIView.getCompletedOnSuccess(baseProtocol.result);

                    }

                    @Override
                    protected void onFailure(String message) {
                        proCompletedIView.getCompletedOnFailure(message);
                    }

                    @Override
                    protected void onNetworkFailure(String message) {

                        proCompletedIView.onNetworkFailure(message);
                    }

                    @Override
                    protected void onLoginInvalid(String message) {

                        proCompletedIView.onLoginInvalid(message);
                    }
                }));
    }

    /**
     * 获取项目法人单位信息
     * @param map
     * @param proPersonIView
     */
    public void getAcceptPerson(Map<String, String> map, ProPersonIView proPersonIView){
        // Entries arrive as a ProPersonProtocol list and go unchanged to getPersonOnSuccess; an
        // empty list is not treated as a failure.
        subscriber(SFHttp(api().getProAcceptLegalPerson(this.header(),map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<ArrayList<ProPersonProtocol>>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ArrayList<ProPersonProtocol>> baseProtocol) {

                        proPersonIView.getPersonOnSuccess(baseProtocol.result);

                    }

                    @Override
                    protected void onFailure(String message) {
                        proPersonIView.getPersonOnFailure(message);

                    }

                    @Override
                    protected void onNetworkFailure(String message) {
                        proPersonIView.onNetworkFailure(message);

                    }

                    @Override
                    protected void onLoginInvalid(String message) {
                        proPersonIView.onLoginInvalid(message);
                    }
                }));

    }

    /**
     * 获取项目完成情况
     * @param map
     * @param completionIView
     */
    public void getAcceptCompletion(Map<String, String> map, ProCompletionIView completionIView){
        // Entries arrive as a ProCompletionProtocol list, a different type and view interface from
        // getProjectCompleted, so the two screens stay separate.
        subscriber(SFHttp(api().getProAcceptCompletion(this.header(),map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<ArrayList<ProCompletionProtocol>>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ArrayList<ProCompletionProtocol>> baseProtocol) {
                        // No retCode or emptiness check is made; the list, or null, is handed to
                        // the view as received.
                        completionIView.getCompletionOnSuccess(baseProtocol.result);

                    }

                    @Override
                    protected void onFailure(String message) {
                        completionIView.getCompletionOnFailure(message);
                    }

                    @Override
                    protected void onNetworkFailure(String message) {
                        completionIView.onNetworkFailure(message);
                    }

                    @Override
                    protected void onLoginInvalid(String message) {
                        completionIView.onLoginInvalid(message);
                    }
                }));
    }

    /**
     * 获取项目资金信息
     * @param map
     * @param proFundsIView
     */
    public void getProjectFunds(Map<String, String> map , ProFundsIView proFundsIView){
        // Funds come as one ProFundsProtocol object rather than a list and are passed to
        // getProFundsOnSuccess unchecked.
        subscriber(SFHttp(api().getProFund(this.header(),map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SFSubscriber<BaseProtocol<ProFundsProtocol>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ProFundsProtocol> baseProtocol) {
                        proFundsIView.getProFundsOnSuccess(baseProtocol.result);

                    }

                    @Override
                    protected void onFailure(String message) {
                        // The failure message goes to the funds view's own hook; network and login
                        // problems use the shared hooks below.
                        proFundsIView.getProFundsOnFailure(message);

                    }

                    @Override
                    protected void onNetworkFailure(String message) {
                        proFundsIView.onNetworkFailure(message);

                    }

                    @Override
                    protected void onLoginInvalid(String message) {

                        proFundsIView.onLoginInvalid(message);
                    }
                }));
    }
}
