/*
 * Fetches a list of piggy banks and claims one by posting JSON to a server whose address comes
 * from CommonHelper.getCustomDomain, and hands each outcome to a CommonCallback. Both request
 * methods queue a Runnable on ThreadManager, build the base parameters, copy them into a
 * JSONObject body and post it with the shared POST headers. The listener then reads a numeric
 * status in which zero means success. The singleton's baseUrl is shared by both methods and is
 * filled lazily through resolveBaseUrl when it was empty at construction. Failures map to fixed
 * codes: 5900 for a transport failure, 5901 when the request could not be built or sent, 5911 when
 * the response could not be parsed, and otherwise the server's own code and message.
 */
package com.prirato.sdk.core.api;

import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.base.roxhttp.ThreadManager;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.prirato.toolbox.StringFog;
import com.prirato.toolbox.bean.PiggyBank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PiggyBankClient {
    /**
     * Holds the single shared client. getInstance creates it on first use, and because the field
     * is public it can also be read or replaced directly.
     */
    public static PiggyBankClient instance;
    public final String logTag = PiggyBankClient.class.getName();
    
    /**
     * Evaluated once when the singleton is built. If the domain is not yet available this stays
     * empty, and resolveBaseUrl fills it on a later request.
     */
    public String baseUrl = CommonHelper.getCustomDomain(PriraTo.getContext(), StringFog.decrypt(""));

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test under the class lock stops two threads that both saw null from each building
     * a client.
     */
    public static PiggyBankClient getInstance() {
        if (instance == null) {
            synchronized (PiggyBankClient.class) {
                if (instance == null) {
                    instance = new PiggyBankClient();
                }
            }
        }
        return instance;
    }

    // Lazily retries the custom domain lookup when it was empty at construction
    public static String resolveBaseUrl(PiggyBankClient client) {
        // TextUtils.isEmpty treats null and the empty string alike, so either one triggers a new
        // lookup. Once a non-empty domain is stored it is reused and the lookup is not repeated.
        if (TextUtils.isEmpty(client.baseUrl)) {
            client.baseUrl = CommonHelper.getCustomDomain(PriraTo.getContext(), StringFog.decrypt(""));
        }
        return client.baseUrl;
    }

    /**
     * Returns at once. The request runs later on a ThreadManager task, and the result arrives only
     * through callback.
     */
    public void getPiggyBankList(final CommonCallback<List<PiggyBank>> callback) {
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
                String url = resolveBaseUrl(PiggyBankClient.this) + StringFog.decrypt("");
                TaggedLogger.debug(logTag, StringFog.decrypt("") + url);
                try {
                    JSONObject reqJsonObj = new JSONObject();
                    // Copies each base parameter into the body. JSONObject.putOpt skips entries
                    // whose value is null, so such keys are left out of the request rather than
                    // sent as null.
                    for (String key : params.keySet()) {
                        reqJsonObj.putOpt(key, params.get(key));
                    }
                    JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), reqJsonObj.toString(), new JsonRequestHelper.OnRequestListener() {
                        @Override
                        public void onSuccess(String str) {
                            // An empty or null response body falls through with no callback call
                            // at all, so the caller hears neither success nor failure in that
                            // case.
                            if (!TextUtils.isEmpty(str)) {
                                try {
                                    TaggedLogger.debug(logTag, StringFog.decrypt("") + str);
                                    JSONObject object = new JSONObject(str);
                                    int code = object.optInt(StringFog.decrypt(""));
                                    if (code == 0) {
                                        JSONObject data = object.optJSONObject(StringFog.decrypt(""));
                                        List<PiggyBank> piggyBankList = new ArrayList<>();
                                        // If the success response carries no data object, data is
                                        // null and this call throws a NullPointerException, which
                                        // the catch below turns into code 5911.
                                        JSONArray banksArr = data.optJSONArray(StringFog.decrypt(""));
                                        // A missing or empty array is not an error: the loop is
                                        // skipped and the caller receives an empty list.
                                        if (banksArr != null && banksArr.length() > 0) {
                                            // parse the piggy bank json object array
                                            for (int i = 0; i < banksArr.length(); i++) {
                                                // getJSONObject throws when an element is not an
                                                // object, which aborts the whole parse and reports
                                                // 5911 instead of a partial list.
                                                piggyBankList.add(PiggyBank.fromJson(banksArr.getJSONObject(i).toString()));
                                            }
                                        }
                                        callback.onSuccess(piggyBankList);
                                    } else {
                                        String message = object.optString(StringFog.decrypt(""));
                                        callback.onFailed(code, message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // This catch also covers callback.onSuccess itself, so an
                                    // exception thrown by the caller's handler leads to a second
                                    // call, onFailed with 5911.
                                    callback.onFailed(5911, StringFog.decrypt(""));
                                }
                            }
                        }

                        @Override
                        public void onFail(int errCode) {
                            // The transport's error code is passed on as the message string; for
                            // example, errCode 7 arrives as onFailed(5900, "7").
                            callback.onFailed(5900, String.valueOf(errCode));
                        }
                    });
                } catch (Exception e) {
                    // Reached when building the body or starting the post throws synchronously,
                    // for example when putOpt rejects a NaN or infinite number from the base
                    // parameters.
                    callback.onFailed(5901, StringFog.decrypt(""));
                    TaggedLogger.debug(logTag, StringFog.decrypt(""));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Follows the same queue-and-post flow as getPiggyBankList and adds the id to the body.
     * Success carries only true, and any response data is ignored.
     */
    public void claimPiggyBank(final int piggyBankId, final CommonCallback<Boolean> callback){
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
                params.put(StringFog.decrypt(""), piggyBankId);
                String url = resolveBaseUrl(PiggyBankClient.this) + StringFog.decrypt("");
                TaggedLogger.debug(logTag, StringFog.decrypt("") + url);
                try {
                    JSONObject reqJsonObj = new JSONObject();
                    for (String key : params.keySet()) {
                        reqJsonObj.putOpt(key, params.get(key));
                    }
                    JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), reqJsonObj.toString(), new JsonRequestHelper.OnRequestListener() {
                        @Override
                        public void onSuccess(String str) {
                            if (!TextUtils.isEmpty(str)) {
                                try {
                                    TaggedLogger.debug(logTag, StringFog.decrypt("") + str);
                                    JSONObject object = new JSONObject(str);
                                    int code = object.optInt(StringFog.decrypt(""));
                                    // Only the status code is checked here. A non-zero code
                                    // reaches the caller through onFailed with the server's own
                                    // code and message.
                                    if (code == 0) {
                                        callback.onSuccess(true);
                                    } else {
                                        String message = object.optString(StringFog.decrypt(""));
                                        callback.onFailed(code, message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailed(5911, StringFog.decrypt(""));
                                }
                            }
                        }

                        @Override
                        public void onFail(int errCode) {
                            callback.onFailed(5900, String.valueOf(errCode));
                        }
                    });
                } catch (Exception e) {
                    callback.onFailed(5901, StringFog.decrypt(""));
                    TaggedLogger.debug(logTag, StringFog.decrypt(""));
                    e.printStackTrace();
                }
            }
        });
    }
}
