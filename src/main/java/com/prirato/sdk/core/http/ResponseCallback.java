package com.prirato.sdk.core.http;

public interface ResponseCallback {
    void onResult(HttpResponse result);
}
