package com.prirato.base.bean.task;

import com.google.gson.Gson;

/**
 * Task records of the recent days.
 */
public class RecentDaysTaskBean {

    public static RecentDaysTaskBean fromJson(String json) {
        try {
            return new Gson().fromJson(json, RecentDaysTaskBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
