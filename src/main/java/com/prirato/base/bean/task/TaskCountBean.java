package com.prirato.base.bean.task;

import com.google.gson.Gson;

/**
 * Progress counts of a task type/group.
 */
public class TaskCountBean {

    public static TaskCountBean fromJson(String json) {
        try {
            return new Gson().fromJson(json, TaskCountBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
