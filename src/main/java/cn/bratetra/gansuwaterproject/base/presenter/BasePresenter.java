/*
 * Shares one Retrofit ApiService among all presenters and keeps the subscriptions of each
 * presenter separately. Subclasses build a call with api() and header() or jsonHeader(), move it
 * to the IO scheduler with SFHttp, and register the Subscription with subscriber. destroy() then
 * ends everything that is still registered.
 */
package cn.bratetra.gansuwaterproject.base.presenter;

import cn.bratetra.gansuwaterproject.GWApplication;
import cn.bratetra.gansuwaterproject.http.ApiService;
import cn.bratetra.gansuwaterproject.http.HttpConstans;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the requests of one screen, so that destroy() can cancel those still running.
 */
public class BasePresenter {

    /**
     * Built on first use and static, so all presenters share one OkHttp client and its
     * connections.
     */
    private static ApiService apiService;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * synchronized, so two threads calling it at the same time for the first time cannot build two
     * services.
     */
    public static synchronized ApiService api() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Retrofit rejects a base URL whose path does not end in "/", hence the appended
            // slash.
            apiService = new Retrofit.Builder()
                    .baseUrl(HttpConstans.BASE_URL + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * The stored token, as the back end expects it in the Authorization header.
     */
    public Map<String, String> header() {
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", GWApplication.getIns().getToken());
        return header;
    }

    /**
     * header() for requests whose body is JSON.
     */
    public Map<String, String> jsonHeader() {
        Map<String, String> header = header();
        header.put("Content-Type", "application/json");
        return header;
    }

    /**
     * Only the subscription moves to the IO pool; results are still delivered on that pool unless
     * the caller adds observeOn.
     */
    protected <T> Observable<T> SFHttp(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io());
    }

    protected void subscriber(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void destroy() {
        // clear() unsubscribes everything held but leaves the composite usable, so the presenter
        // can still register later requests.
        subscriptions.clear();
    }
}
