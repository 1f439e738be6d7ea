/*
 * Sends a single request built from an explicit URL, method, headers and body string through
 * JsonRequest. Only the HTTP status and an error message reach the ResultCallback; the response
 * body is decoded solely to log it. get is the bodiless GET form.
 */
package com.obtador.tax.http;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/**
 * The type Http requests.
 */
public class HttpRequests {

    /**
     * Receives the status code and error message of a request.
     */
    public interface ResultCallback {
        /**
         * On result.
         *
         * @param code the code
         * @param msg  the msg
         */
        void onResult(int code, String msg);
    }

    /**
     * Sends an HTTP request and reports its status code.
     *
     * @param url    the url
     * @param method the method
     * @param header the header
     * @param data   the data
     * @param result the result
     */
    public static void request(final String url, final JsonRequest.RequestHelper.Method method, final Map<String, String> header, final String data, final ResultCallback result) {
        // Each call gets its own JsonRequest, whose helper captures the arguments as final locals
        // and returns them unchanged when asked.
        JsonRequest request = new JsonRequest();
        request.setRequestHelper(new JsonRequest.RequestHelper() {
            @Override
            public Method getRequestMethod() {
                com.prirato.sdk.core.util2.TaggedLogger.info("nath-release", "request method : " + method);
                return method;
            }

            @Override
            public String getRequestURL() {
                com.prirato.sdk.core.util2.TaggedLogger.info("nath-release", "request url : " + url);
                return url;
            }

            @Override
            public String getRequestJsonData() {
                // The body is passed through as given, so it is null for get.
                com.prirato.sdk.core.util2.TaggedLogger.info("nath-release", "request post data : " + data);
                return data;
            }

            @Override
            public Map<String, String> getRequestHeader() {
                com.prirato.sdk.core.util2.TaggedLogger.info("nath-release", "request header map : " + header);
                return header;
            }

            @Override
            public void onResponse(int statusCode, byte[] resultBytes, Map<String, List<String>> headers, String error) {
                String errorMsg = "";
                // A null or empty error becomes "Http Exception", so the callback never sees an
                // empty message, even for a successful status.
                if (TextUtils.isEmpty(error)) {
                    errorMsg = "Http Exception";
                } else {
                    errorMsg = error;
                }

                if (null != result) {
                    // Called before the body is logged and without the body, so callers cannot
                    // read the response content.
                    result.onResult(statusCode, errorMsg);
                }

                if (null != resultBytes && resultBytes.length > 0) {
                    // Decoded as UTF-8 only for the log line below.
                    String strResult = new String(resultBytes, Charset.forName("utf-8"));
                    com.prirato.sdk.core.util2.TaggedLogger.info("nath-release", "result : " + strResult);
                }
            }

            @Override
            public int getConnectTimeout() {
                // Both timeouts are fixed at 60000, the same figure RequestParams uses as its
                // millisecond default.
                return 60000;
            }

            @Override
            public int getReadTimeout() {
                return 60000;
            }
        });
        request.execute();
    }

    public static void get(String url, Map<String, String> header, ResultCallback result) {
        // Null data means no body is supplied to JsonRequest.
        request(url, JsonRequest.RequestHelper.Method.GET, header, null, result);
    }
}
