/*
 * Handles replies to a request that is re-sent on failure. A transport failure or a reply with a
 * non-zero code hands the owner and tag to PriraToManager.postWithRetry. A reply with code 0
 * removes this request's key from the owner's retryCounts map. An empty reply neither retries nor
 * clears the entry, and a reply that fails to parse is only printed.
 */
package com.prirato.sdk.core.request;

import android.text.TextUtils;

import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.util2.TaggedLogger;
import org.json.JSONObject;

public class RetryListener implements JsonRequestHelper.OnRequestListener {
    public final PriraToManager owner;
    public final String tag;
    /**
     * key identifies this request's entry in owner.retryCounts, while tag is what is passed on to
     * postWithRetry.
     */
    public final String key;

    public RetryListener(PriraToManager owner, String tag, String key) {
        this.owner = owner;
        this.tag = tag;
        this.key = key;
    }

    @Override
    public void onFail(int requestCode) {
        TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + requestCode);
        // Every transport failure triggers postWithRetry; whatever limit applies is decided inside
        // that method.
        PriraToManager.postWithRetry(owner, tag);
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + response);
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt(StringDecoder.decode(""));
                if (code == 0) {
                    TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + tag);
                    // Success removes the entry, so a later failure of the same key no longer sees
                    // the earlier retries recorded under it.
                    if (owner.retryCounts.containsKey(key)) {
                        owner.retryCounts.remove(key);
                    }
                } else {
                    String error = jsonObject.optString(StringDecoder.decode(""));
                    TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + error);
                    // A server error is treated like a transport failure and re-posts via the same
                    // path after logging the message.
                    PriraToManager.postWithRetry(owner, tag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
