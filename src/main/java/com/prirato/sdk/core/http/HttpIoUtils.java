package com.prirato.sdk.core.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.safedk.android.internal.partials.LottieNetworkBridge;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class HttpIoUtils {
    public static String readStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return "";
        }
        BufferedReader in = null;
        try {
            StringBuilder result = new StringBuilder();
            in = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = in.readLine()) != null) {
                result.append(line);
            }
            return result.toString();
        } finally {
            closeQuietly(in);
            closeQuietly(inputStream);
        }
    }

    public static void closeQuietly(@Nullable Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * 写入数据，用于Post,Put等可以写入的请求
     */
    public static void writeBody(HttpRequest request, HttpURLConnection conn) throws IOException {
        DataOutputStream out = null;
        if (!TextUtils.isEmpty(request.body)) {
            try {
                conn.setDoOutput(true);
                if ("gzip".equals(request.headers.get("content-encoding"))) {
                    out = new DataOutputStream(new GZIPOutputStream(LottieNetworkBridge.urlConnectionGetOutputStream
                            (conn)));
                } else {
                    out = new DataOutputStream(LottieNetworkBridge.urlConnectionGetOutputStream(conn));
                }
                out.writeBytes(request.body);
                out.flush();
            } finally {
                closeQuietly(out);
            }
        }
    }

    public static void applyHeaders(@NonNull HttpRequest request, HttpURLConnection conn) {
        for (Map.Entry<String, String> entry : request.headers.entrySet()) {
            conn.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }
}
