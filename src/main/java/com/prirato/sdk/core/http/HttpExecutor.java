package com.prirato.sdk.core.http;

import com.safedk.android.internal.partials.LottieNetworkBridge;

import io.adjoe.protection.core.e_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public class HttpExecutor {
    public static HttpResponse execute(HttpRequest request) throws IOException {
        HttpsURLConnection conn = null;
        try {
            URLConnection urlConnection = openConnection2(request);
            if (!(urlConnection instanceof HttpsURLConnection)) {
                throw new IllegalStateException("Only Https connection allowed or set allowHttp in the " +
                        "HttpRequest");
            }
            conn = (HttpsURLConnection) urlConnection;
            conn.setRequestMethod(request.method);
            // 请求头
            HttpIoUtils.applyHeaders(request, conn);
            // 如果是POST之类的
            HttpIoUtils.writeBody(request, conn);
            // 建立一个连接
            conn.connect();
            // 请求
            int statusCode = LottieNetworkBridge.httpUrlConnectionGetResponseCode(conn);
            if (statusCode >= 200 && statusCode < 300) {
                return new HttpResponse(statusCode, readResponse(conn), null);
            } else {
                // 读取错误响应
                String errorResponse = HttpIoUtils.readStream(conn.getErrorStream());
                return new HttpResponse(statusCode, null, new e_2("Http Error",
                        errorResponse, statusCode));
            }
        } catch (Exception e) {
            return new HttpResponse(-998, null, new e_2("Exception", e));
        } finally {
            if (conn != null) {
                LottieNetworkBridge.httpUrlConnectionDisconnect(conn);
            }
        }
    }

    /**
     * 自定义 url connection
     */
    public static URLConnection openConnection2(HttpRequest request) throws IOException, e_2 {
        if (!request.url.startsWith("http")) {
            throw new e_2("There is no HOST for the provided url: " + request.url);
        }
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(request.url);
        if (!(request.params == null || request.params.isEmpty())) {
            int firstParam = 0;
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                try {
                    if (firstParam == 0) {
                        urlBuilder.append("?");
                    } else {
                        urlBuilder.append("&");
                    }
                    String encodeVal = URLEncoder.encode(param.getValue(), "UTF-8");
                    urlBuilder.append(String.format("", param.getKey(), encodeVal));
                    firstParam++;
                } catch (UnsupportedEncodingException ignored) {
                }
            }
        }
        URL baseUrl = new URL(urlBuilder.toString());
        URLConnection urlConn = baseUrl.openConnection();
        urlConn.setConnectTimeout(request.connectTimeout);
        urlConn.setReadTimeout(request.readTimeout);
        urlConn.setDoInput(true);
        urlConn.setUseCaches(request.useCaches);
        return urlConn;
    }

    /**
     * 读取响应结果
     */
    public static String readResponse(HttpURLConnection conn) throws IOException {
        String res;
        if ("gzip".equals(conn.getContentEncoding())) {
            res = HttpIoUtils.readStream(new GZIPInputStream(LottieNetworkBridge.urlConnectionGetInputStream(conn)));
            return res;
        } else {
            res = HttpIoUtils.readStream(LottieNetworkBridge.urlConnectionGetInputStream(conn));
            return res;
        }
    }
}
