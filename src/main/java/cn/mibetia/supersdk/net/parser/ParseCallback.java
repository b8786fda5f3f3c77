package cn.mibetia.supersdk.net.parser;

/**
 * What a parser makes of a server answer.
 */
public interface ParseCallback<T> {

    void onSuccess(T data);

    void onError(int code, String message);
}
