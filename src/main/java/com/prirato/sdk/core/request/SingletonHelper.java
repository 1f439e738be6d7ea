/*
 * Holds one lazily created, process-wide instance, created under a class lock on first request.
 */
package com.prirato.sdk.core.request;

public class SingletonHelper {
    public static SingletonHelper instance;

    public static SingletonHelper getInstance() {
        if (instance == null) {
            synchronized (SingletonHelper.class) {
                if (instance == null) {
                    instance = new SingletonHelper();
                }
            }
        }
        return instance;
    }
}
