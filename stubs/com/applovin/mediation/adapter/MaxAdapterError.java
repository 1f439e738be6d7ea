// Stand-in for the AppLovin MAX SDK (not served here): an error an adapter reports, optionally with its network's own code.
package com.applovin.mediation.adapter;

/**
 * Holds an SDK code and message plus the network's own code and message, which the two-argument
 * form sets to 0 and empty; this stub gives no getter for that network pair, unlike the SDK class.
 */
public class MaxAdapterError {
    public static final MaxAdapterError UNSPECIFIED = new MaxAdapterError(-1, "Unspecified error");
    public static final MaxAdapterError INTERNAL_ERROR = new MaxAdapterError(-2, "Internal error");
    public static final MaxAdapterError INVALID_LOAD_STATE = new MaxAdapterError(-3, "Invalid load state");
    public static final MaxAdapterError NO_CONNECTION = new MaxAdapterError(-4, "No connection");
    public static final MaxAdapterError TIMEOUT = new MaxAdapterError(-5, "Timeout");
    public static final MaxAdapterError NOT_INITIALIZED = new MaxAdapterError(-6, "Not initialized");
    public static final MaxAdapterError NO_FILL = new MaxAdapterError(204, "No fill");
    public static final MaxAdapterError AD_DISPLAY_FAILED = new MaxAdapterError(-4205, "Ad Display Failed");

    private final int errorCode;
    private final String errorMessage;
    private final int mediatedNetworkErrorCode;
    private final String mediatedNetworkErrorMessage;

    public MaxAdapterError(int errorCode, String errorMessage) {
        this(errorCode, errorMessage, 0, "");
    }

    public MaxAdapterError(int errorCode, String errorMessage,
                           int mediatedNetworkErrorCode, String mediatedNetworkErrorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.mediatedNetworkErrorCode = mediatedNetworkErrorCode;
        this.mediatedNetworkErrorMessage = mediatedNetworkErrorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "MaxAdapterError{code=" + errorCode + ", message=" + errorMessage
                + ", networkCode=" + mediatedNetworkErrorCode
                + ", networkMessage=" + mediatedNetworkErrorMessage + "}";
    }
}
