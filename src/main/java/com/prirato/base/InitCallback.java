package com.prirato.base;

/**
 * Result of {@link PriraTo#init}: ready, or an error code and message.
 */
public interface InitCallback {

    void onSuccess();

    void onFailed(int code, String msg);
}
