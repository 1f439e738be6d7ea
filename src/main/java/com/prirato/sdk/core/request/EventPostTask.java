package com.prirato.sdk.core.request;

import android.content.Context;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.util2.TaggedLogger;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventPostTask implements Runnable {
    public final String eventName;
    public final Object value;
    public final CommonCallback callback;
    public final PriraToManager sender;

    public EventPostTask(final PriraToManager sender, final String eventName, final Object value,
            final CommonCallback callback) {
        this.sender = sender;
        this.eventName = eventName;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void run() {
        final Context context = PriraTo.getContext();
        try {
            // 添加公共参数
            final HashMap<String, Object> postData = CommonHelper.generateBaseParams(context);
            final JSONArray events = new JSONArray();
            final JSONObject event = new JSONObject();
            event.putOpt(StringDecoder.decode(""), eventName);
            if (value != null) {
                event.putOpt(StringDecoder.decode(""), value);
            }
            event.putOpt(StringDecoder.decode(""), System.currentTimeMillis());
            events.put(event);
            postData.put(StringDecoder.decode(""), events);
            final JSONObject jsonObject = new JSONObject();
            for (final String key : postData.keySet()) {
                jsonObject.putOpt(key, postData.get(key));
            }
            PriraToManager.postWithRetryCallback(sender, jsonObject.toString(), callback);
        } catch (final Exception e) {
            TaggedLogger.debug(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            e.printStackTrace();
        }
    }
}
