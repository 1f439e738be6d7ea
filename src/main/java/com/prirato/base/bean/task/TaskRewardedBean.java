package com.prirato.base.bean.task;

import com.google.gson.Gson;

/**
 * Reward granted for a submitted or multiplied task.
 */
public class TaskRewardedBean {

    public static TaskRewardedBean fromJson(String json) {
        try {
            return new Gson().fromJson(json, TaskRewardedBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
