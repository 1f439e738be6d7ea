package com.obtador.tax.openrtp.response;

import java.io.Serializable;

import org.json.JSONObject;

/** The advertised app of a bid: name and package. */
public class AppResponse implements Serializable {
    private String appName;
    private String packageName;

    /** Null when the bid has no app object. */
    public static AppResponse fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        AppResponse app = new AppResponse();
        app.appName = json.optString("name");
        app.packageName = json.optString("bundle");
        return app;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
