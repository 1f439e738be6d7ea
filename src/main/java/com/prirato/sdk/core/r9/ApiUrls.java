package com.prirato.sdk.core.r9;

import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.request.PriraToManager;

// Each URL is either a complete decoded address or the configured base followed by a decoded path.
public class ApiUrls {

    static {
        StringDecoder.decode("");
    }

    public static String getEndpointUrl1() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl2() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl3() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl4() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl5() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl6() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl7() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl8() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl9() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl10() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl11() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl12() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl13() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl14() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl15() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl16() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl17() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl18() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl19() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl20() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }

    public static String getEndpointUrl21() {
        return PriraToManager.getInstance().configLoaded ?
                StringDecoder.decode("") : PriraToManager.getInstance().getCachedConfigUrl() + StringDecoder.decode("");
    }
}
