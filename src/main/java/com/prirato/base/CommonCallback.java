package com.prirato.base;

/**
 * Result callback of the server requests: the parsed result, or an error code and message.
 */
public interface CommonCallback<T> {

    void onSuccess(T t);

    void onFailed(int code, String msg);
}
