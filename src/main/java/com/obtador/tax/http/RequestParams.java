/*
 * Mutable holder for one request: the HTTP method is fixed at construction, and the URL, body
 * object, type label and headers are set afterwards through setters. HttpDispatcher reads these
 * through the getters.
 */
package com.obtador.tax.http;

import androidx.annotation.NonNull;

import com.prirato.sdk.core.y7.c.BidRequest;

import java.util.Map;

public class RequestParams {
    public @NonNull JsonRequest.RequestHelper.Method method;
    public @NonNull String url;
    /**
     * Body object that HttpDispatcher fills with device details and serializes to JSON.
     */
    public BidRequest params;
    /**
     * Label passed through to response handling and logging.
     */
    public String type;
    public Map<String, String> headers;

    public int connectTimeout = 60 * 1000; // 60s
    public int readTimeout = 60 * 1000; // 60s

    public RequestParams(JsonRequest.RequestHelper.Method method) {
        this.method = method;
    }

    public BidRequest getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public JsonRequest.RequestHelper.Method getMethod() {
        return method;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setParams(BidRequest params) {
        this.params = params;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
