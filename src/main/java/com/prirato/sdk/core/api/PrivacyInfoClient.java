/*
 * Reads and writes named privacy values for the current user by posting JSON to a server whose
 * address comes from CommonHelper.getCustomDomain. Each of the three request methods queues a
 * Runnable on ThreadManager and merges the base parameters with the user id from PriraTo.getUserId
 * and its own fields. It then posts the body with the shared POST headers and reports through a
 * CommonCallback once the response status is read. The singleton's baseUrl is shared by all calls
 * and filled lazily by resolveBaseUrl. Besides the server's own code and message and the codes
 * 5900 (transport failure), 5901 (request not built or sent) and 5911 (response not parsed), 5910
 * marks a success status whose payload is missing or unusable.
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
import com.prirato.toolbox.bean.PrivacyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrivacyInfoClient {
    /**
     * Holds the single shared client. It is created on first use by getInstance, and because it is
     * public it can also be read or replaced directly.
     */
    public static PrivacyInfoClient instance;
    public final String logTag = PrivacyInfoClient.class.getName();

    /**
     * Evaluated once when the singleton is built. It stays empty if the domain is not yet
     * available, and resolveBaseUrl fills it later.
     */
    public String baseUrl = CommonHelper.getCustomDomain(PriraTo.getContext(), StringFog.decrypt(""));

    /**
     * Uses the same double-checked creation as PiggyBankClient. The lock taken is
     * PiggyBankClient.class, so creating either singleton contends on that one monitor.
     */
    public static PrivacyInfoClient getInstance() {
        if (instance == null) {
            synchronized (PiggyBankClient.class) {
                if (instance == null) {
                    instance = new PrivacyInfoClient();
                }
            }
        }
        return instance;
    }

    // Lazily retries the custom domain lookup when it was empty at construction
    public static String resolveBaseUrl(PrivacyInfoClient client) {
        // Null and empty are both treated as unset, so either one triggers a fresh lookup. A
        // non-empty result is kept for all later requests.
        if (TextUtils.isEmpty(client.baseUrl)) {
            client.baseUrl = CommonHelper.getCustomDomain(PriraTo.getContext(), StringFog.decrypt(""));
        }
        return client.baseUrl;
    }

    /**
     * Looks up one value by name and delivers a single PrivacyInfo or an onFailed call. If the
     * response body is empty, neither callback method runs.
     */
    public void getPrivacyInfo(final String name, final CommonCallback<PrivacyInfo> callback) {
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
                // The user id is read when the task runs, not when getPrivacyInfo is called, so a
                // user change in between is picked up by the request.
                params.put(StringFog.decrypt(""), PriraTo.getUserId());
                params.put(StringFog.decrypt(""), name);
                String url = resolveBaseUrl(PrivacyInfoClient.this) + StringFog.decrypt("");
                TaggedLogger.debug(logTag, StringFog.decrypt("") + url);
                try {
                    JSONObject reqJsonObj = new JSONObject();
                    for (String key : params.keySet()) {
                        // putOpt drops null values, so a null name is left out of the body instead
                        // of being sent as null.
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
                                    if (code == 0) {
                                        JSONObject data = object.optJSONObject(StringFog.decrypt(""));
                                        // A success status alone is not enough. A missing data
                                        // object, or a fromJson call that yields null, both fall
                                        // through to the 5910 failure below.
                                        if(data != null){
                                            PrivacyInfo info = PrivacyInfo.fromJson(data.toString());
                                            if(info != null){
                                                callback.onSuccess(info);
                                                // The return keeps the 5910 failure below from also
                                                // firing after a successful delivery.
                                                return;
                                            }
                                        }
                                        callback.onFailed(5910, StringFog.decrypt(""));
                                    } else {
                                        String message = object.optString(StringFog.decrypt(""));
                                        callback.onFailed(code, message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Also reached if callback.onSuccess throws, in which case the
                                    // caller receives onFailed(5911) after its success handler has
                                    // already run.
                                    callback.onFailed(5911, StringFog.decrypt(""));
                                }
                            }
                        }

                        @Override
                        public void onFail(int errCode) {
                            // The transport's error code becomes the message text; for example,
                            // errCode 7 is reported as onFailed(5900, "7").
                            callback.onFailed(5900, String.valueOf(errCode));
                        }
                    });
                } catch (Exception e) {
                    // Covers synchronous failures while building the body or starting the post,
                    // such as putOpt rejecting a non-finite number.
                    callback.onFailed(5901, StringFog.decrypt(""));
                    TaggedLogger.debug(logTag, StringFog.decrypt(""));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Writes one name/value pair for the current user. A null value is dropped from the body by
     * putOpt, so the server then receives the name with no value field.
     */
    public void updatePrivacyInfo(final String name, final String value,  final CommonCallback<Boolean> callback){
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
                params.put(StringFog.decrypt(""), PriraTo.getUserId());
                params.put(StringFog.decrypt(""), name);
                params.put(StringFog.decrypt(""), value);
                String url = resolveBaseUrl(PrivacyInfoClient.this) + StringFog.decrypt("");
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
                                    if (code == 0) {
                                        // Success carries only true, and the response payload is
                                        // not read.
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

    /**
     * Fetches several values in one request. A null or empty names list sends no names field at
     * all, and the server's reply decides the outcome for that case.
     */
    public void getPrivacyInfoList(final List<String> names, final CommonCallback<List<PrivacyInfo>> callback) {
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
                params.put(StringFog.decrypt(""), PriraTo.getUserId());
                if (names != null && names.size() > 0) {
                    // The names are copied into a JSONArray so the field is written as a JSON
                    // array, for example ["a","b"].
                    JSONArray jsonArray = new JSONArray();
                    for (String name : names) {
                        jsonArray.put(name);
                    }
                    params.put(StringFog.decrypt(""), jsonArray);
                }
                String url = resolveBaseUrl(PrivacyInfoClient.this) + StringFog.decrypt("");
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
                                    if (code == 0) {
                                        // The array is read directly from the response object, not
                                        // from a nested data object as in the piggy bank list
                                        // response.
                                        JSONArray array = object.optJSONArray(StringFog.decrypt(""));
                                        if(array != null){
                                            // An empty array counts as a failure: a response
                                            // holding [] ends in onFailed(5910, ...), whereas the
                                            // piggy bank list returns an empty list in that case.
                                            if(array.length() > 0){
                                                int count = array.length();
                                                List<PrivacyInfo> result = new ArrayList<>();
                                                for (int i = 0; i < count; i++) {
                                                    // array.get(i).toString() turns each element into
                                                    // JSON text whatever its type, and each fromJson
                                                    // result is added as it is returned. Three elements
                                                    // therefore yield three entries unless a parse
                                                    // throws, which ends in 5911.
                                                    result.add(PrivacyInfo.fromJson(array.get(i).toString()));
                                                }
                                                callback.onSuccess(result);
                                                // The return prevents the 5910 failure below from
                                                // following a successful delivery.
                                                return;
                                            }
                                        }
                                        callback.onFailed(5910, StringFog.decrypt(""));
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
                            // Same mapping as the other requests: the transport code is carried as
                            // the message under code 5900.
                            callback.onFailed(5900, String.valueOf(errCode));
                        }
                    });
                } catch (Exception e) {
                    // Reached when the body cannot be built or the post throws before a listener
                    // callback, so no response was received.
                    callback.onFailed(5901, StringFog.decrypt(""));
                    TaggedLogger.debug(logTag, StringFog.decrypt(""));
                    e.printStackTrace();
                }
            }
        });
    }
}
