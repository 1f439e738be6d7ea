package com.prirato.sdk.core.request;

import android.content.Context;

import com.prirato.sdk.core.util.PackageUtil;
import com.prirato.sdk.core.y7.c.BidRequest;

/** Builds the in-house ad request body for one ad slot; HttpDispatcher adds the device fields when it sends. */
public class AdRequestBody {

    public static BidRequest build(Context context, String appId, String tagId) {
        BidRequest body = new BidRequest();
        body.setAppId(appId);
        body.setTagId(tagId);
        body.setBundle(context.getPackageName());
        body.setAppVersion(PackageUtil.getVersionName(context));
        return body;
    }
}
