package cn.mibetia.supersdk.net;

/**
 * The outcome of an SDK request, delivered on the main thread.
 */
public interface ApiCallback<T> {

    void onSuccess(T data);

    void onError(int code, String message);
}
