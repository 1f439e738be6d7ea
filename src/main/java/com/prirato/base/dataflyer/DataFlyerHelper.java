package com.prirato.base.dataflyer;

import android.content.Context;

/** Holds the context and the server address of the data reports. */
public class DataFlyerHelper {
    private static volatile DataFlyerHelper instance;
    private Context context;
    private String serverUrl;

    public static DataFlyerHelper getInstance() {
        if (instance == null) {
            synchronized (DataFlyerHelper.class) {
                if (instance == null) {
                    instance = new DataFlyerHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
