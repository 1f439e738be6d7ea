package com.prirato.sdk.core.request;

import android.content.Context;

import com.prirato.sdk.core.util.PackageUtil;
import com.prirato.sdk.core.y7.c.b;

/** Builds the in-house ad request body for one ad slot; HttpDispatcher adds the device fields when it sends. */
public class AdRequestBody {

    public static b build(Context context, String appId, String tagId) {
        b body = new b();
        body.setAppId(appId);
        body.setTagId(tagId);
        body.setBundle(context.getPackageName());
        body.setAppVersion(PackageUtil.getVersionName(context));
        return body;
    }
}
