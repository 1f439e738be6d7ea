/*
 * Runnable queued by ReportManager.post: it merges base device parameters, the current PriraTo
 * user id and the caller's map into one JSON body and posts it to the given URL, with
 * ReportResponseListener delivering the result.
 */
package com.prirato.sdk.core.request;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.util2.TaggedLogger;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReportTask implements Runnable {
    public final CommonCallback callback;
    public final Map params;
    public final String url;

    public ReportTask(ReportManager reportManager, Map map, String str, CommonCallback commonCallback) {
        this.params = map;
        this.url = str;
        this.callback = commonCallback;
    }

    @Override
    public void run() {
        HashMap<String, Object> generateBaseParams = CommonHelper.generateBaseParams(PriraTo.getContext());
        generateBaseParams.put(StringDecoder.decode(""), PriraTo.getUserId());
        if (this.params.size() > 0) {
            // Caller parameters are added last, so a caller key equal to a base key replaces the
            // base value.
            generateBaseParams.putAll(this.params);
        }
        try {
            JSONObject jSONObject = new JSONObject();
            for (String str : generateBaseParams.keySet()) {
                // putOpt skips null values, so a missing user id or a null map entry is left out
                // of the body instead of sent as null.
                jSONObject.putOpt(str, generateBaseParams.get(str));
            }
            JsonRequestHelper.post(this.url, HttpUtils.generatePriraToPostHeader(), jSONObject.toString(), new ReportResponseListener(this));
        } catch (Exception e) {
            // 5901 means the body could not be built or the post could not be started.
            this.callback.onFailed(5901, StringDecoder.decode(""));
            TaggedLogger.error(StringDecoder.decode(""), StringDecoder.decode(""));
            e.printStackTrace();
        }
    }
}
