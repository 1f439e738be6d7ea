package com.prirato.sdk.core.http;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public String url;
    public int readTimeout = 60 * 1000;
    public int connectTimeout = 60 * 1000;
    //POST OR GET
    public String method;
    public Map<String, String> headers;
    public Map<String, String> params;
    public boolean useCaches = true;
    //body
    @Nullable
    public String body;

    /**
     * 构造方法
     */
    public HttpRequest(String method, String url, Map<String, String> headers, Map<String, String> params) {
        this.method = method;
        this.url = url;
        this.headers = headers == null ? new HashMap<>() : headers;
        this.params = params == null ? new HashMap<>() : params;
    }

    /**
     * 构造方法
     */
    public HttpRequest(String method, String url, Map<String, String> headers,
                       Map<String, String> params, @Nullable String body) {
        this(method, url, headers, params);
        this.body = body;
    }

    /**
     * 设置连接超时时间
     *
     * @param connectTimeout 超时时间
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * 添加请求头
     *
     * @param key   key
     * @param value value
     */
    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * 设置读取超时时间
     *
     * @param readTimeout 超时时间
     */
    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
