/*
 * Opens URIs and intents as Android activities, trying a direct launch first and then falling back
 * to a browser_fallback_url extra, a web template for the market scheme, or a market details link
 * built from the intent's package. openUri and openIntentWithFallback call each other to walk
 * through these fallbacks. Every actual launch goes through startActivityTracked, which passes the
 * intent to BrandSafetyUtils before starting it. Launch failures are printed and, where a message
 * is given, logged under the Intents tag instead of being thrown.
 */
package com.prirato.sdk.core.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.prirato.sdk.core.util2.TaggedLogger;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class IntentLauncher {
    /** Maps app-specific schemes to web URL templates used when the scheme cannot be handled. */
    public static final Map<String, String> MARKET_URLS;

    public IntentLauncher() {
    }

    public static void launchActivity(@NonNull Context context, @NonNull Intent intent) {
        // Only a non-Activity context gets the extra flag, while an Activity context launches the
        // intent unchanged; any exception or error from the launch is printed and swallowed, so
        // callers never see a failure.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }

        try {
            startActivityTracked(context, intent);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

    }

    public static void launchActivityOrLog(@NonNull Context context, @NonNull Intent intent, @Nullable String errorMessage) {
        // errorMessage is logged only if an exception propagates out of launchActivity, which
        // already catches its own launch failures.
        try {
            launchActivity(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
            TaggedLogger.debug("Intents", errorMessage);
        }

    }

    public static void openUri(@NonNull Context context, @NonNull Uri uri) {
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        if (canHandleIntent(context, intent)) {
            openIntentWithFallback(context, intent);
        } else if (MARKET_URLS.containsKey(intent.getScheme()) && intent.getData() != null && !TextUtils.isEmpty(intent.getData().getQuery())) {
            String fullUri = String.format((String) MARKET_URLS.get(intent.getScheme()), new Object[]{intent.getData().getQuery()});
            Intent fallbackDeepLinkIntent = new Intent("android.intent.action.VIEW", Uri.parse(fullUri));
            openIntentWithFallback(context, fallbackDeepLinkIntent);
        } else {
            TaggedLogger.debug("Intents", "Could not handle application specific action: " + uri + "\n\tYou may be running in the emulator or another device which does not have the required application.");
        }

    }

    public static void openUriOrLog(@NonNull Context context, @NonNull Uri uri, @Nullable String errorMessage) {
        // Unlike openUri, this does no resolution check and no fallback: it launches the VIEW
        // intent directly and logs errorMessage on any exception or error.
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }

        try {
            startActivityTracked(context, intent);
        } catch (Exception | Error e) {
            e.printStackTrace();
            TaggedLogger.debug("Intents", errorMessage);
        }

    }

    public static boolean canHandleIntent(@NonNull Context context, @NonNull Intent intent) {
        boolean empty;
        // The result is true only when at least one activity resolves the intent; a
        // NullPointerException during the query counts as unresolvable.
        try {
            empty = context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        } catch (NullPointerException e) {
            return false;
        }
        return !empty;
    }

    public static void openIntentWithFallback(@NonNull Context context, @NonNull Intent intent) {
        // A resolvable intent is launched with its own description as the error message; otherwise
        // the browser_fallback_url string extra is tried first, and the market link only when that
        // extra is empty.
        if (canHandleIntent(context, intent)) {
            String errorMessage = "Unable to open intent: " + intent;
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }

            launchActivityOrLog(context, intent, errorMessage);
        } else {
            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
            if (TextUtils.isEmpty(fallbackUrl)) {
                if (!MARKET_URLS.containsKey(intent.getScheme())) {
                    Uri marketUri = marketUriFor(intent);
                    openUri(context, marketUri);
                } else {
                    TaggedLogger.debug("Intents", "Device could not handle neither intent nor market url.\nIntent: " + intent.toString());
                }
            } else {
                Uri uri = Uri.parse(fallbackUrl);
                uri.getScheme();
                openUri(context, uri);
            }
        }

    }

    @NonNull
    public static Uri marketUriFor(@NonNull Intent intent) {
        // String concatenation turns a null package into the text null, so the returned URI is
        // never built from a null string.
        return Uri.parse("market://details?id=" + intent.getPackage());
    }

    public static void startActivityTracked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns quietly after the log call; exceptions from startActivity are not
        // caught here and reach the caller.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "");
        context.startActivity(intent);
    }

    static {
        Map<String, String> map = new HashMap();
        map.put("market", "https://play.google.com/store/apps/details?%s");
        map.put("", "");
        MARKET_URLS = Collections.unmodifiableMap(map);
    }
}
