package com.prirato.toolbox.bean;

import com.google.gson.Gson;

/**
 * One stored privacy value of the user.
 */
public class PrivacyInfo {

    public static PrivacyInfo fromJson(String json) {
        try {
            return new Gson().fromJson(json, PrivacyInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
