package com.tornerel.ads.core.api.listener;

import com.tornerel.ads.core.api.model.IAdUnit;
import com.tornerel.ads.core.api.model.ILineItem;

/** Why an ad unit or line item failed to load; the factories give the codes, the fluent setters add detail. */
public class AdError {
    private final int code;
    private final String message;
    private final StringBuilder innerMessage = new StringBuilder();
    private int blockedCode;
    private boolean adUnitLevel;
    private IAdUnit adUnit;
    private ILineItem lineItem;
    private long spentTime;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdError INTERNAL_ERROR() { return new AdError(0, "Internal Error"); }
    public static AdError INVALID_REQUEST() { return new AdError(1, "Invalid Request"); }
    public static AdError NETWORK_ERROR() { return new AdError(2, "Network Error"); }
    public static AdError TIMEOUT() { return new AdError(4, "Timeout"); }
    public static AdError OVER_IMP_CAP() { return new AdError(5, "Over Impression Cap"); }
    public static AdError IN_IMP_PACE() { return new AdError(6, "In Impression Pace"); }
    public static AdError BLOCKED() { return new AdError(7, "Blocked"); }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public AdError appendError(String error) {
        if (innerMessage.length() > 0) innerMessage.append(" ");
        innerMessage.append(error);
        return this;
    }

    /** Same as appendError; the loaders use it for their own ad-unit level reason. */
    public AdError innerMessage(String message) {
        return appendError(message);
    }

    public AdError setBlockedCode(int blockedCode) {
        this.blockedCode = blockedCode;
        return this;
    }

    public AdError setIsAdUnitLevelError(boolean adUnitLevel, IAdUnit adUnit) {
        this.adUnitLevel = adUnitLevel;
        this.adUnit = adUnit;
        return this;
    }

    public AdError setAdUnitFailedSpentTime(long spentTime) {
        this.spentTime = spentTime;
        return this;
    }

    public AdError setLineItem(ILineItem lineItem) {
        this.lineItem = lineItem;
        return this;
    }

    public AdError setLineItemFailedSpentTime(long spentTime) {
        this.spentTime = spentTime;
        return this;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", inner=" + innerMessage
                + (blockedCode != 0 ? ", blockedCode=" + blockedCode : "")
                + (adUnitLevel ? ", adUnit=" + (adUnit != null ? adUnit.getName() : null) : "")
                + (lineItem != null ? ", lineItem=" + lineItem.getName() : "")
                + ", spentTime=" + spentTime + "ms}";
    }
}
