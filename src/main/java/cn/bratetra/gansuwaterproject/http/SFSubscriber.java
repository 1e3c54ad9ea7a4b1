package cn.bratetra.gansuwaterproject.http;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Sorts the end of a request into success, a server that can't be reached, a rejected token (HTTP
 * 401) and any other failure.
 */
public abstract class SFSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                onLoginInvalid("登录已失效，请重新登录");
            } else {
                onFailure(errorMessage(httpException));
            }
        } else if (e instanceof IOException) {
            onNetworkFailure("网络连接失败，请检查网络");
        } else {
            onFailure("请求失败：" + e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * The server's own message where its error body has one, else the status code.
     */
    private static String errorMessage(HttpException e) {
        try {
            JsonObject body = JsonParser.parseString(e.response().errorBody().string()).getAsJsonObject();
            for (String key : new String[]{"retMessage", "error_description", "message"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) {
                    return body.get(key).getAsString();
                }
            }
        } catch (Exception ignored) {
        }
        return "请求失败(" + e.code() + ")";
    }

    protected abstract void onSuccess(T object);

    protected abstract void onFailure(String errMsg);

    protected abstract void onNetworkFailure(String errMsg);

    protected abstract void onLoginInvalid(String errMsg);
}
