package com.prirato.sdk.core.request;

/** Owner token passed to the withdraw listeners. */
public class WithdrawApi {
    public static WithdrawApi instance;

    public static WithdrawApi getInstance() {
        if (instance == null) {
            synchronized (WithdrawApi.class) {
                if (instance == null) {
                    instance = new WithdrawApi();
                }
            }
        }
        return instance;
    }
}
