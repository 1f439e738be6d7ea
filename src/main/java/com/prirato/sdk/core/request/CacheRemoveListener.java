/*
 * Handles the server reply to a post made for PriraToManager. A transport failure hands the value
 * back to PriraToManager.postWithRetryCallback. A zero result code removes the key from the
 * manager's shared retryCounts map and reports true. A nonzero code passes the server message to
 * the callback, and a parse error reports -1.
 */
package com.prirato.sdk.core.request;

import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;

import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.util2.TaggedLogger;
import org.json.JSONObject;

public class CacheRemoveListener implements JsonRequestHelper.OnRequestListener {

    /**
     * May be null; each call on it below is guarded, so a post with no listener still updates
     * retryCounts.
     */
    public final CommonCallback callback;
    public final String value;
    public final String key;
    public final PriraToManager owner;


    public CacheRemoveListener(PriraToManager manager, String value, String key, CommonCallback callback) {
        this.owner = manager;
        this.value = value;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onFail(int code){
        TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + code);
        // Transport failures are not reported to the callback here; the value and callback go to
        // the manager's retry path instead.
        PriraToManager.postWithRetryCallback(owner, value, callback);
    }

    @Override
    public void onSuccess(String response) {
        JSONObject obj = null;
        try {
            // An empty or null reply falls through, so neither the callback nor retryCounts is
            // touched.
            if (!TextUtils.isEmpty(response)) {
                TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + response);
                obj = new JSONObject(response);
                int code = obj.optInt(StringDecoder.decode(""));
                if (code == 0) {
                    TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + value);
                    // and remove the key from retryCounts
                    if (owner.retryCounts.containsKey(key)) {
                        owner.retryCounts.remove(key);
                    }
                    if(callback!=null) {
                        callback.onSuccess(true);
                    }
                } else {
                    String message = obj.optString(StringDecoder.decode(""));
                    TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + message);
                    if(callback!=null) {
                        callback.onFailed(code, message);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(callback!=null) {
                callback.onFailed(-1, StringDecoder.decode(""));
            }
        }
    }
}
