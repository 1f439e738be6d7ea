package com.prirato.base.bean.user;

import com.google.gson.Gson;

/**
 * A registered user as the Fission server returns it.
 */
public class UserBean {
    private String id;

    public String getId() {
        return id;
    }

    public static UserBean fromJson(String json) {
        try {
            return new Gson().fromJson(json, UserBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
