/*
 * Static getters for the request addresses used by the SDK. Each getter reads PriraToManager's
 * configLoaded flag at call time: when it is set, the decoded string is returned by itself, and
 * otherwise getCachedConfigUrl() is prefixed to it.
 */
package com.prirato.sdk.core.r9;

import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.request.PriraToManager;

// Each URL is either a complete decoded address or the configured base followed by a decoded path.
public class ApiUrls {

    static {
        // Runs once when ApiUrls is first used, before any getter, and discards the decoded
        // result.
        StringDecoder.decode("");
    }

    /**
     * When configLoaded is false and getCachedConfigUrl() returns null, string concatenation
     * produces the text "null" followed by the path rather than throwing.
     */
    public static String getUserReportUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    /**
     * The flag is read through getInstance() on each call, so the form of the address depends on
     * load state at call time, not at class load.
     */
    public static String getUserDataUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getStoreUserDataUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getAllTasksUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getTaskCountInfoUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getSubmitTaskUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getMultiplyTaskUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getRecentDayTasksUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getTodayCoinsUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getUserTokenUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getRegisterVisitorUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    /**
     * Each getter calls getInstance() up to twice: once for the flag and once more for the base in
     * the fallback branch.
     */
    public static String getRegisterWechatUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getBindAccountUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getBindInviterUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getUserInfoUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getUserRankingUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    /**
     * No getter takes arguments; any per-request data has to be added by the caller after the
     * address is returned.
     */
    public static String getLogoutUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getSpecificUsersInfoUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getWXWithdrawUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getWithdrawUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    /**
     * No returned address is cached here, so a caller holding a base-prefixed URL from before
     * configuration loaded keeps that form until it calls a getter again.
     */
    public static String getWithdrawMissionsUrl() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }
}
