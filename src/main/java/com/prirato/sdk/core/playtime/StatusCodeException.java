/*
 * Unchecked exception that carries an integer status code alongside the usual message or cause.
 * getLocalizedMessage folds both into one text; for example, code 404 with message "not found"
 * reads "statusCode:404, message: not found".
 */
package com.prirato.sdk.core.playtime;

import androidx.annotation.Nullable;

public final class StatusCodeException extends RuntimeException {

    public final int statusCode;

    public StatusCodeException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    @Nullable
    @Override
    public String getLocalizedMessage() {
        return "statusCode:" + statusCode + ", message: " + getMessage();
    }

    public StatusCodeException(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    public StatusCodeException(int statusCode, Exception cause) {
        super(cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
