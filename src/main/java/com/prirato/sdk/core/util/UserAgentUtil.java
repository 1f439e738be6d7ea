/*
 * Returns the WebView default user agent, computing it once and caching it in a static field.
 */
package com.prirato.sdk.core.util;

import com.prirato.sdk.core.util2.TaggedLogger;

import android.content.Context;
import android.webkit.WebSettings;

import com.prirato.sdk.core.adcallbacks.TextHelper;

public class UserAgentUtil {
    /**
     * Read once at class load; System.getProperty returns null when the property is unset.
     */
    public static String fallbackUserAgent;
    static{
        fallbackUserAgent = System.getProperty(TextHelper.normalize(""));
    }
    public static String userAgent;

    /**
     * Double-checked: the lock is taken only while nothing is cached. If both the WebSettings call
     * and the fallback yield null, nothing is cached and the next call tries again.
     */
    public static String getUserAgent(Context context){
        String ret = userAgent;
        if(ret == null){
            synchronized (UserAgentUtil.class){
                ret = userAgent;
                if(ret == null) {
                    try {
                        userAgent = ret = WebSettings.getDefaultUserAgent(context);
                    }catch (Exception e){
                        userAgent = ret  = fallbackUserAgent;
                    }
                }
            }
        }
        return ret;
    }
}
