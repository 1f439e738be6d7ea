package com.prirato.sdk.core.y7.c;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The in-house ad request body: app, ad slot and device fields, sent as one JSON object. */
public class BidRequest {
    private String appId;
    private String tagId;
    private String bundle;
    private String appVersion;
    private String userAgent;
    private String deviceId;
    private String language;
    private String tablet;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /** "1" for a tablet-sized screen, "0" otherwise. */
    public void setTablet(String tablet) {
        this.tablet = tablet;
    }

    /** Unset fields are left out. */
    public JSONObject toJson() throws JSONException {
        JSONObject app = new JSONObject().putOpt("id", appId).putOpt("bundle", bundle).putOpt("ver", appVersion);
        JSONObject imp = new JSONObject().putOpt("tagid", tagId);
        JSONObject device = new JSONObject().putOpt("ua", userAgent).putOpt("did", deviceId)
                .putOpt("language", language).putOpt("tablet", tablet);
        return new JSONObject().put("app", app).put("imp", new JSONArray().put(imp)).put("device", device);
    }
}
