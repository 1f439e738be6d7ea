package com.obtador.tax.http;

import android.text.TextUtils;

import com.prirato.sdk.core.http.HttpIoUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP request described by a {@link RequestHelper}, run off the calling thread. The helper's
 * onResponse runs on that worker thread with the status code (-1 when no response came) and the
 * transport error text, if any.
 */
public class JsonRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private RequestHelper requestHelper;

    public interface RequestHelper {
        enum Method {POST, GET}

        Method getRequestMethod();

        String getRequestURL();

        String getRequestJsonData();

        Map<String, String> getRequestHeader();

        void onResponse(int statusCode, byte[] result, Map<String, List<String>> headers, String error);

        int getConnectTimeout();

        int getReadTimeout();
    }

    public void setRequestHelper(RequestHelper requestHelper) {
        this.requestHelper = requestHelper;
    }

    public void execute() {
        final RequestHelper helper = requestHelper;
        if (helper != null) {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    perform(helper);
                }
            });
        }
    }

    private static void perform(RequestHelper helper) {
        int code = -1;
        byte[] body = null;
        Map<String, List<String>> headers = null;
        String error = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(helper.getRequestURL()).openConnection();
            conn.setRequestMethod(helper.getRequestMethod() == RequestHelper.Method.GET ? "GET" : "POST");
            conn.setConnectTimeout(helper.getConnectTimeout());
            conn.setReadTimeout(helper.getReadTimeout());
            conn.setUseCaches(false);
            Map<String, String> header = helper.getRequestHeader();
            if (header != null) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    // a header whose (hidden) name is empty here is left out
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            String data = helper.getRequestJsonData();
            if (helper.getRequestMethod() == RequestHelper.Method.POST && data != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(data.getBytes(StandardCharsets.UTF_8));
                } finally {
                    HttpIoUtils.closeQuietly(out);
                }
            }
            code = conn.getResponseCode();
            headers = conn.getHeaderFields();
            boolean ok = code >= 200 && code < 300;
            if (!ok) {
                error = conn.getResponseMessage();
            }
            body = readAll(ok ? conn.getInputStream() : conn.getErrorStream());
        } catch (Exception | Error e) {
            error = e.toString();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        helper.onResponse(code, body, headers, error);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            HttpIoUtils.closeQuietly(in);
        }
    }
}
