/*
 * Runs user-related HTTP requests (login, getCapture, contacts, message update, positions and
 * notifications) and delivers each outcome to the matching view interface on the Android main
 * thread. Each method wraps an api() call with SFHttp, subscribes on the io scheduler, observes on
 * the main thread and registers the result with subscriber through an SFSubscriber whose four
 * hooks forward to the view. Login is the only chained flow: it first obtains a token using a
 * fixed basic auth value, stores it in GWApplication, and then requests the user profile with
 * header(). The other calls send header() or jsonHeader(), except getCapture, which sends only
 * params.
 */
package cn.bratetra.gansuwaterproject.presenter;

import cn.bratetra.gansuwaterproject.GWApplication;
import cn.bratetra.gansuwaterproject.IView.ContactListIView;
import cn.bratetra.gansuwaterproject.IView.GeneralIView;
import cn.bratetra.gansuwaterproject.IView.LoginIView;
import cn.bratetra.gansuwaterproject.IView.NotifyListIView;
import cn.bratetra.gansuwaterproject.IView.UserPositionIView;
import cn.bratetra.gansuwaterproject.base.presenter.BasePresenter;
import cn.bratetra.gansuwaterproject.base.protocol.BaseProtocol;
import cn.bratetra.gansuwaterproject.constants.AppConstatns;
import cn.bratetra.gansuwaterproject.http.SFSubscriber;
import cn.bratetra.gansuwaterproject.protocol.ContactProtocol;
import cn.bratetra.gansuwaterproject.protocol.NotifyProtocol;
import cn.bratetra.gansuwaterproject.protocol.UserPositionProtocol;
import cn.bratetra.gansuwaterproject.protocol.UserProtocol;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserPresenter extends BasePresenter {

    /**
     * Two-step login. flatMap feeds the token response into a second request, so the profile call
     * is built only after the token arrives. header() is evaluated inside call(), after setToken
     * has run, so the second request is created once the new value is stored.
     */
    public void getUserLogin(Map<String, String> params, final LoginIView loginIView) {
        // The token request sends the fixed AppConstatns.basic_Auth value instead of header().
        Observable observable = SFHttp(api().getUserToken(AppConstatns.basic_Auth, params)).flatMap(new Func1<BaseProtocol<String>, Observable<BaseProtocol<UserProtocol>>>() {
            @Override
            public Observable<BaseProtocol<UserProtocol>> call(BaseProtocol<String> baseProtocol) {
                // token_type and access_token are concatenated with no separator added, so any
                // space must already be part of token_type. For example, a token_type of "Bearer "
                // and an access_token of "abc" give "Bearer abc", while "Bearer" without the space
                // would give "Bearerabc".
                GWApplication.getIns().setToken(baseProtocol.token_type + baseProtocol.access_token);
                return SFHttp(api().getUserInfo(header()));
            }
        });
        // observable is declared as a raw Observable, so the typed SFSubscriber below is accepted
        // through an unchecked conversion. Its type argument matches what the flatMap function
        // returns.
        subscriber(observable.subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new SFSubscriber<BaseProtocol<UserProtocol>>() {
                    // onSuccess sees only the profile response. The token response is consumed
                    // inside flatMap and never reaches the view.
                    @Override
                    protected void onSuccess(BaseProtocol<UserProtocol> object) {
                        // The profile response counts as failed whenever its error field is set,
                        // even though the request itself succeeded. In that case the view gets a
                        // fixed message asking the user to check username and password, not any
                        // text from the server.
                        if (object.error != null){
                            loginIView.getUserLoginOnFailure("登录失败，请检查用户名密码是否正确");
                        }else {
                            loginIView.getUserLoginSuccess(object.result);
                        }
                    }

                    @Override
                    protected void onFailure(String errMsg) {
                        loginIView.getUserLoginOnFailure(errMsg);
                    }

                    @Override
                    protected void onNetworkFailure(String errMsg) {
                        loginIView.onNetworkFailure(errMsg);
                    }

                    @Override
                    protected void onLoginInvalid(String errMsg) {
                        loginIView.onLoginInvalid(errMsg);
                    }
                }));
    }

    /**
     * Requests getCapture with params alone and no auth header. A null result produces no
     * callback. Network failures go to getDataOnFailure rather than onNetworkFailure, so
     * GeneralIView cannot tell them apart from other failures for this request.
     */
    public void getCaptureLogin(Map<String, String> params, final GeneralIView generalIView) {
        subscriber(SFHttp(api().getCapture(params)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new SFSubscriber<BaseProtocol<Object>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<Object> object) {
                        if(object.result != null){
                            generalIView.getDataOnSuccess(object.result);
                        }
                    }

                    @Override
                    protected void onFailure(String errMsg) {
                        generalIView.getDataOnFailure(errMsg);
                    }

                    @Override
                    protected void onNetworkFailure(String errMsg) {
                        generalIView.getDataOnFailure(errMsg);
                    }

                    @Override
                    protected void onLoginInvalid(String errMsg) {
                        generalIView.onLoginInvalid(errMsg);
                    }
                }));
    }

    /**
     * The contact result is forwarded as delivered, including null. Its type is a single
     * ContactProtocol, not a list.
     */
    public void getContactList(Map<String, String> params, final ContactListIView contactListIView) {
        subscriber(SFHttp(api().getContactList(header(), params)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new SFSubscriber<BaseProtocol<ContactProtocol>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ContactProtocol> object) {
                        contactListIView.getContactListOnSuccess(object.result);
                    }

                    @Override
                    protected void onFailure(String errMsg) {
                        contactListIView.getContactListOnFailure(errMsg);
                    }

                    @Override
                    protected void onNetworkFailure(String errMsg) {
                        contactListIView.onNetworkFailure(errMsg);
                    }

                    @Override
                    protected void onLoginInvalid(String errMsg) {
                        contactListIView.onLoginInvalid(errMsg);
                    }
                }));
    }

    /**
     * Success is decided by retCode: only a non-null value equal to "000" calls getDataOnSuccess.
     * A missing or different code goes to getDataOnFailure. Both branches carry retMessage, so the
     * view receives the server's message text in either case and never the result field.
     */
    public void getModifyMsg(Map<String, String> params, final GeneralIView generalIView) {
        // This request uses jsonHeader() and not header().
        subscriber(SFHttp(api().getModifyMsg(jsonHeader(), params)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new SFSubscriber<BaseProtocol<Object>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<Object> object) {
                        if(object.retCode!= null && object.retCode.equals("000")){
                            generalIView.getDataOnSuccess(object.retMessage);
                        }else {
                            generalIView.getDataOnFailure(object.retMessage);
                        }
                    }

                    @Override
                    protected void onFailure(String errMsg) {
                        generalIView.getDataOnFailure(errMsg);
                    }

                    @Override
                    protected void onNetworkFailure(String errMsg) {
                        generalIView.onNetworkFailure(errMsg);
                    }

                    @Override
                    protected void onLoginInvalid(String errMsg) {
                        generalIView.onLoginInvalid(errMsg);
                    }
                }));
    }

    /**
     * Takes no params. The position list is passed to the view without a check, so a null result
     * reaches getUserPositionListOnSuccess as null.
     */
    public void getPositionList(final UserPositionIView userPositionIView) {
        subscriber(SFHttp(api().getPositionList(header())).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new SFSubscriber<BaseProtocol<ArrayList<UserPositionProtocol>>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ArrayList<UserPositionProtocol>> object) {
                        userPositionIView.getUserPositionListOnSuccess(object.result);
                    }

                    @Override
                    protected void onFailure(String errMsg) {
                        userPositionIView.getUserPositionListOnFailure(errMsg);
                    }

                    @Override
                    protected void onNetworkFailure(String errMsg) {
                        userPositionIView.onNetworkFailure(errMsg);
                    }

                    @Override
                    protected void onLoginInvalid(String errMsg) {
                        userPositionIView.onLoginInvalid(errMsg);
                    }
                }));
    }


    /**
     * The notification list request sends only header(). As in getPositionList, result goes
     * straight to getNotifyListOnSuccess with no null check.
     */
    public void getNotifyList(final NotifyListIView notifyListIView) {
        subscriber(SFHttp(api().getNotifyMsg(header())).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new SFSubscriber<BaseProtocol<ArrayList<NotifyProtocol>>>() {
                    @Override
                    protected void onSuccess(BaseProtocol<ArrayList<NotifyProtocol>> object) {
                        notifyListIView.getNotifyListOnSuccess(object.result);
                    }

                    @Override
                    protected void onFailure(String errMsg) {
                        notifyListIView.getNotifyListOnFailure(errMsg);
                    }

                    @Override
                    protected void onNetworkFailure(String errMsg) {
                        notifyListIView.onNetworkFailure(errMsg);
                    }

                    @Override
                    protected void onLoginInvalid(String errMsg) {
                        notifyListIView.onLoginInvalid(errMsg);
                    }
                }));
    }
}
