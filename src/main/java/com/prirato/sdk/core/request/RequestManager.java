/*
 * Holds one lazily created RequestManager. getInstance creates it on the first call and re-checks
 * under the class lock so that two racing first callers do not both construct one.
 */
package com.prirato.sdk.core.request;

public class RequestManager {
    public static RequestManager instance;

    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }
}
