package com.prirato.base.roxhttp;

import android.text.TextUtils;

import com.prirato.sdk.core.http.HttpIoUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Sends a JSON request to the reward backend on the calling thread and hands the answer to a listener. */
public class JsonRequestHelper {
    public static final int TIMEOUT_MS = 15 * 1000;
    /** Passed to onFail when the request could not be sent or read (bad URL, I/O error). */
    public static final int ERROR_IO = -1;

    public interface OnRequestListener {
        void onSuccess(String response);

        void onFail(int code);
    }

    public static void post(String url, Map<String, String> headers, String jsonBody, OnRequestListener listener) {
        request("POST", url, headers, jsonBody, listener);
    }

    public static void get(String url, Map<String, String> headers, OnRequestListener listener) {
        request("GET", url, headers, null, listener);
    }

    private static void request(String method, String url, Map<String, String> headers, String body,
                                OnRequestListener listener) {
        int code;
        String response = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setRequestProperty("Accept", "application/json");
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // a header needs a name: one whose hidden name is empty here is left out
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } finally {
                    HttpIoUtils.closeQuietly(out);
                }
            }
            code = conn.getResponseCode();
            if (code >= 200 && code < 300) {
                response = HttpIoUtils.readStream(conn.getInputStream());
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            code = ERROR_IO;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (listener == null) {
            return;
        }
        if (code >= 200 && code < 300) {
            listener.onSuccess(response);
        } else {
            listener.onFail(code);
        }
    }
}
