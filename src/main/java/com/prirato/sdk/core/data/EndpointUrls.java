/*
 * Builds the event, config and report endpoint URLs by choosing a base address from the SDK's
 * test-mode flag and appending a fixed path decoded through StringFog.
 */
package com.prirato.sdk.core.data;

import com.prirato.base.PriraTo;
import com.prirato.toolbox.StringFog;

/**
 * 一些接口url
 */
public class EndpointUrls {

    public static final String BASE_URL = StringFog.decrypt("");

    public static String buildEventUrl(String url) {
        // With test mode on, a separately decoded base replaces BASE_URL.
        String baseUrl = !PriraTo.getTestMode() ? BASE_URL : StringFog.decrypt("");
        return baseUrl + StringFog.decrypt("");
    }

    public static String buildConfigUrl(String url) {
        String baseUrl = !PriraTo.getTestMode() ? BASE_URL : StringFog.decrypt("");
        return baseUrl + StringFog.decrypt("");
    }

    public static String buildReportUrl(String url) {
        String baseUrl = !PriraTo.getTestMode() ? BASE_URL : StringFog.decrypt("");
        return baseUrl + StringFog.decrypt("");
    }
}
