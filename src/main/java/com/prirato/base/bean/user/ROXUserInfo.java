package com.prirato.base.bean.user;

import com.google.gson.Gson;

/**
 * The signed-in user as the server returns it.
 */
public class ROXUserInfo {
    private String id;
    private String countryCode;

    public String getId() {
        return id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public static ROXUserInfo fromJson(String json) {
        try {
            return new Gson().fromJson(json, ROXUserInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
