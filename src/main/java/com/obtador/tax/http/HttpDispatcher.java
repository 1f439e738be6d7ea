/*
 * Sends a JSON request described by a RequestParams and hands the outcome to one of two callback
 * kinds. execute builds a JsonRequest whose helper reads the method, URL and headers from the
 * params, enriches the params' request body with device details and serializes it. When the
 * response arrives, a MessageCallback gets the parsed code, message and data of the body, while a
 * ResultListener gets only the raw HTTP status and error text. Any other callback type, including
 * null, receives nothing.
 */
package com.obtador.tax.http;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.sdk.core.ads.AdSdkManager;
import com.prirato.sdk.core.util.DeviceIdUtil;
import com.prirato.sdk.core.util.SystemInfo;
import com.prirato.sdk.core.util.UserAgentUtil;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The type Http dispatcher.
 */
public class HttpDispatcher {

    /**
     * Only status 200 or 204 reads the body; for any other status the code stays 0, data stays
     * null and the caller's msg passes through unchanged.
     */
    public static void handleResponse(int statusCode, byte[] result, String type, String msg, MessageCallback callback) {
        com.prirato.sdk.core.util2.TaggedLogger.info("nath-release", "http response code : " + statusCode);
        int errorCode = 0;
        String errorMsg = null;
        String data = null;
        if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
            String response = null;
            if (null != result && result.length > 0) {
                try {
                    response = new String(result, StandardCharsets.UTF_8);
                } catch (Exception e) {
                    msg = e.getLocalizedMessage();
                }
            }

            com.prirato.sdk.core.util2.TaggedLogger.info("nath-release", "responseString : " + response);
            // An empty or absent body counts as success with code 0 and keeps the incoming msg.
            if (TextUtils.isEmpty(response)) {
                errorCode = 0;
            } else {
                try {
                    // Starts at -1 so a body that is not a JSON object, e.g. "abc", reports -1;
                    // each of the keys code, msg and data is optional.
                    errorCode = -1;
                    JSONObject object = new JSONObject(response);
                    if (object.has("code")) {
                        errorCode = object.getInt("code");
                    }

                    if (object.has("msg")) {
                        errorMsg = object.getString("msg");
                    }
                    if (object.has("data")) {
                        data = object.getString("data");
                    }
                } catch (Exception e) {
                    // an unparsable body leaves the code at -1
                }
                // Replaces the incoming msg even when the body has no msg key, so {"code":200}
                // yields onComplete(200, null, null) while {"code":200,"msg":"ok","data":"x"}
                // yields onComplete(200, "ok", "x").
                msg = errorMsg;
            }
        }

        com.prirato.sdk.core.util2.TaggedLogger.info("nath-release", "result code : " + errorCode + " , type : " + type + " , msg : " + msg);
        if (null != callback) {
            callback.onComplete(errorCode, msg, data);
        }
    }

    /**
     * Receives the code, message and data string parsed from the response body by handleResponse.
     */
    public interface MessageCallback extends ResponseCallback {
        /**
         * On complete.
         *
         * @param code    the code
         * @param msg     the msg
         * @param content the content
         */
        void onComplete(int code, String msg, String content);
    }

    /**
     * Receives the HTTP status and the request error text; the body is not read for this listener.
     */
    public interface ResultListener extends ResponseCallback {
        void onResult(int code, String msg);
    }

    /**
     * Empty marker that lets execute accept either callback kind and choose by instanceof.
     */
    public interface ResponseCallback {
    }

    /**
     * Throws IllegalArgumentException for null params; the helper's methods read params lazily, so
     * later changes to params before they are called take effect.
     */
    public static void execute(final RequestParams params, final ResponseCallback callback) {
        if (null == params) {
            throw new IllegalArgumentException("RequestParams can not be null");
        }

        JsonRequest request = new JsonRequest();
        request.setRequestHelper(new JsonRequest.RequestHelper() {
            @Override
            public Method getRequestMethod() {
                Method method = params.getMethod();
                com.prirato.sdk.core.util2.TaggedLogger.info("nath-release", "request method : " + method);
                return method;
            }

            @Override
            public String getRequestURL() {
                String url = params.getUrl();
                com.prirato.sdk.core.util2.TaggedLogger.info("nath-release", "request url : " + url);
                return url;
            }

            @Override
            public String getRequestJsonData() {
                String jsonString = null;
                // The body object is changed in place, so the caller's BidRequest keeps the
                // language, tablet flag, device id and user agent after the call.
                com.prirato.sdk.core.y7.c.BidRequest jsonClient = params.getParams();
                try {
                    Context context = AdSdkManager.getInstance().getContext();
                    jsonClient.setLanguage(SystemInfo.getLanguage(context));
                    // A screen type of 2 sets the flag to "1"; any other value sets "0".
                    jsonClient.setTablet(SystemInfo.getScreenType(context) == 2 ? "1" : "0");
                    jsonClient.setDeviceId(DeviceIdUtil.getDeviceId(context));
                    jsonClient.setUserAgent(UserAgentUtil.getUserAgent(context));
                } catch (Exception ignored) {
                }

                try {
                    jsonString = jsonClient.toJson().toString();
                } catch (Exception e) {
                }

                com.prirato.sdk.core.util2.TaggedLogger.info("nath-release", "request post data : " + jsonString);
                return jsonString;
            }

            @Override
            public Map<String, String> getRequestHeader() {
                Map<String, String> map = params.getHeaders();
                com.prirato.sdk.core.util2.TaggedLogger.info("nath-release", "request header map : " + map);
                return map;
            }

            @Override
            public void onResponse(int statusCode, byte[] result, Map<String, List<String>> headers, String error) {
                // The type string from params is passed on for logging only.
                if (callback instanceof MessageCallback) {
                    deliverWithMessage(statusCode, result, params.getType(), error, (MessageCallback) callback);
                } else if (callback instanceof ResultListener) {
                    deliverWithResult(statusCode, result, params.getType(), error, (ResultListener) callback);
                }
            }

            @Override
            public int getConnectTimeout() {
                return 0;
            }

            @Override
            public int getReadTimeout() {
                return 0;
            }
        });

        request.execute();
    }

    public static void deliverWithMessage(int code, byte[] result, String type, String msg, MessageCallback callback) {
        handleResponse(code, result, type, msg, callback);
    }

    public static void deliverWithResult(int code, byte[] result, String type, String msg, ResultListener listener) {
        notifyResult(code, result, type, msg, listener);
    }

    public static void notifyResult(int code, byte[] result, String type, String msg, ResultListener listener) {
        if (null != listener) {
            listener.onResult(code, msg);
        }
    }

    /**
     * Same as execute.
     */
    public static void send(final RequestParams params, ResponseCallback callback) {
        execute(params, callback);
    }

}
