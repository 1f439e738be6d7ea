package com.prirato.base.bean.task;

import com.google.gson.Gson;

/**
 * One task definition from the task list.
 */
public class TaskConfigBean {

    public static TaskConfigBean fromJson(String json) {
        try {
            return new Gson().fromJson(json, TaskConfigBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
