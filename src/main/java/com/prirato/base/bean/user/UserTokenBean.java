package com.prirato.base.bean.user;

import com.google.gson.Gson;

/**
 * The user's session token.
 */
public class UserTokenBean {

    public static UserTokenBean fromJson(String json) {
        try {
            return new Gson().fromJson(json, UserTokenBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
