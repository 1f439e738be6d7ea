package com.prirato.base.bean.user;

import com.google.gson.Gson;

/**
 * User info from the Qtt account query.
 */
public class QttUserInfo {

    public static QttUserInfo fromJson(String json) {
        try {
            return new Gson().fromJson(json, QttUserInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
