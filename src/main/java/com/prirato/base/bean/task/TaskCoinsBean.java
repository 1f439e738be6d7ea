package com.prirato.base.bean.task;

import com.google.gson.Gson;

/**
 * Coins earned today.
 */
public class TaskCoinsBean {

    public static TaskCoinsBean fromJson(String json) {
        try {
            return new Gson().fromJson(json, TaskCoinsBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
