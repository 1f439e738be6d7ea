package com.prirato.base.bean.withdraw;

import com.google.gson.Gson;

/**
 * The user's withdrawal missions/records.
 */
public class WithdrawMissionsBean {

    public static WithdrawMissionsBean fromJson(String json) {
        try {
            return new Gson().fromJson(json, WithdrawMissionsBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
