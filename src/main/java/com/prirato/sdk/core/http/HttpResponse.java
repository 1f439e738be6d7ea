package com.prirato.sdk.core.http;

import androidx.annotation.Nullable;

import io.adjoe.protection.core.e_2;

public class HttpResponse {
    public final int code;
    /**
     * 正常响应内容
     */
    @Nullable
    public final String response;
    /**
     * 错误响应
     */
    @Nullable
    public final e_2 errorResponse;

    public HttpResponse(int code, @Nullable String response, @Nullable e_2 errorResponse) {
        this.code = code;
        this.response = response;
        this.errorResponse = errorResponse;
    }

    @Nullable
    public e_2 getError() {
        return this.errorResponse;
    }

    @Nullable
    public String getBody() {
        return this.response;
    }

    public boolean isSuccessful() {
        return 200 <= code && code < 300;
    }

    @Override
    public String toString() {
        return "Result{" +
                "code=" + code +
                ", response='" + response + '\'' +
                ", errorResponse=" + errorResponse +
                ", headers=" + null +
                '}';
    }
}
