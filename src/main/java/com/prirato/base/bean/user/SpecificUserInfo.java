package com.prirato.base.bean.user;

import com.google.gson.Gson;

/**
 * Public info of one requested user.
 */
public class SpecificUserInfo {

    public static SpecificUserInfo fromJson(String json) {
        try {
            return new Gson().fromJson(json, SpecificUserInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
