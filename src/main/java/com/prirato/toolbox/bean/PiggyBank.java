package com.prirato.toolbox.bean;

import com.google.gson.Gson;

/**
 * One piggy bank of the user.
 */
public class PiggyBank {

    public static PiggyBank fromJson(String json) {
        try {
            return new Gson().fromJson(json, PiggyBank.class);
        } catch (Exception e) {
            return null;
        }
    }
}
