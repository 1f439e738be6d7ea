/*
 * Classifies a string as openable and dispatches it to UrlRouter. openUrl accepts anything
 * java.net.URL can parse, or else anything an intent built from it can resolve to. handleUrl hands
 * the string to a UrlRouter built with the default mode and logs the outcome under the caller's
 * tag.
 */
package com.prirato.sdk.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obtador.tax.core.webview.UrlAction;
import com.obtador.tax.core.webview.UrlRouter;
import com.prirato.sdk.core.adcallbacks.TextHelper;
import com.prirato.sdk.core.browser.IntentLauncher;
import com.prirato.sdk.core.util2.TaggedLogger;
import java.net.URL;

public class UrlOpener {
    /**
     * java.net.URL accepts any protocol it knows, not only http. A string with an unknown scheme
     * is then tried as an intent URI.
     */
    public static boolean openUrl(Context context, String urlOrIntent) {

        boolean isHttpUrl = false;
        boolean isDeepLink = false;

        try {
            new URL(urlOrIntent);
            isHttpUrl = true;
        } catch (Exception e) {

        }

        if (!isHttpUrl) {
            try {
                Intent intent = new Intent(TextHelper.normalize(""), Uri.parse(urlOrIntent));
                // Any exception from Uri parsing or intent resolution leaves isDeepLink false, so
                // the method returns false instead of throwing.
                isDeepLink = IntentLauncher.canHandleIntent(context, intent);

            } catch (Exception e) {

            }
        }

        return isHttpUrl || isDeepLink;
    }

    /**
     * The router reports back through the callback; tag is captured only for logging. DebugLogger
     * receives true on success and false on failure.
     */
    public static void handleUrl(Context context, String urlOrIntent, final String tag) {
        new UrlRouter.UrlRouterBuilder()
                .setMode(UrlRouter.DEFAULT_MODE)
                .setCallback(new UrlRouter.UrlCallback() {
                    @Override
                    public void onSuccess(String url, UrlAction urlAction) {
                        TaggedLogger.info(TextHelper.normalize(""), TextHelper.normalize("") + tag + TextHelper.normalize("") + urlAction + TextHelper.normalize("") + url);
                        DebugLogger.logWithFlag(tag, url, true);
                    }

                    @Override
                    public void onFailure(String url, UrlAction urlAction) {
                        TaggedLogger.info(TextHelper.normalize(""), TextHelper.normalize("") + tag + TextHelper.normalize("") + urlAction + TextHelper.normalize("") + url);
                        DebugLogger.logWithFlag(tag, url, false);
                    }
                }).build().handle(context, urlOrIntent);
    }
}
