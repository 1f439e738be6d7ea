package com.prirato.sdk.core.request;

/** Holds the id of the user signed in through the PriraToUser (Fission) calls. */
public class UserSession {
    public static UserSession instance;
    public String userId;

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }
}
