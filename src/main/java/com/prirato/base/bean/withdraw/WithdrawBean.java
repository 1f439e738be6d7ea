package com.prirato.base.bean.withdraw;

import com.google.gson.Gson;

/**
 * Result of a withdrawal request.
 */
public class WithdrawBean {

    public static WithdrawBean fromJson(String json) {
        try {
            return new Gson().fromJson(json, WithdrawBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
