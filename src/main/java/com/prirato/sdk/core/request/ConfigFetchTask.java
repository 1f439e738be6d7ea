/*
 * Runnable that sends one GET for the remote configuration: HttpUtils appends the standard header
 * and base parameters to the config endpoint, and the reply goes to a ConfigResponseListener that
 * reads manager and context back from this task.
 */
package com.prirato.sdk.core.request;

import android.content.Context;

import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;

public class ConfigFetchTask implements Runnable {

    /**
     * The listener reads these to retry, to store settings and to report init status.
     */
    public final PriraToManager manager;
    public final Context context;

    public ConfigFetchTask(PriraToManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        JsonRequestHelper.get(
                HttpUtils.generateGetUrl(
                        CommonHelper.getROXConfigUrl(context),
                        HttpUtils.generatePriraToHeader(),
                        CommonHelper.generateBaseParams(context)),
                HttpUtils.generatePriraToHeader(),
                new ConfigResponseListener(this));
    }

}
