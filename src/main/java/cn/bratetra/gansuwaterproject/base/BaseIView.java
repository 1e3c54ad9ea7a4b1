package cn.bratetra.gansuwaterproject.base;

/**
 * Callbacks every view interface shares: the server could not be reached, or it no longer accepts
 * the stored token.
 */
public interface BaseIView {
    void onNetworkFailure(String msg);

    void onLoginInvalid(String msg);
}
