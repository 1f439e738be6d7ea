package com.prirato.sdk.core.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.prirato.sdk.core.util2.TaggedLogger;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class IntentLauncher {
    /**
     * 市场url
     */
    public static final Map<String, String> MARKET_URLS;

    static {
        Map<String, String> map = new HashMap<>();
        map.put("market", "https://play.google.com/store/apps/details?%s");
        map.put("", "");
        MARKET_URLS = Collections.unmodifiableMap(map);
    }

    /**
     * 判断当前intent是否可被处理
     *
     * @param context 上下文
     * @param intent  intent
     * @return 存在可处理该intent的Activity时返回true
     */
    public static boolean canHandleIntent(final Context context, final Intent intent) {
        boolean _result;
        try {
            _result = !(context.getPackageManager().queryIntentActivities(intent, 0).isEmpty());
        } catch (NullPointerException e) {
            // 查询失败时视为无法处理
            return false;
        }
        return _result;
    }

    /**
     * 打开Uri地址
     *
     * @param context    context
     * @param uri        uri
     * @param errorLabel errorLabel
     */
    public static void openUri(final Context context, final Uri uri,
                               final String errorLabel) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // Is the passed in context capable of starting an Activity?
        if (!(context instanceof Activity)) {
            // If not, then specify that the new Intent should be started within a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            startActivityTracked(context, intent);
        } catch (Exception | Error e) {
            e.printStackTrace();
            TaggedLogger.debug("Intents", errorLabel);
        }
    }

    /**
     * Launches the Intent if an installed app can handle it. Otherwise opens the
     * "browser_fallback_url" extra if present, else the market page of the Intent's package,
     * unless the Intent's scheme is already a market scheme, in which case the failure is logged.
     *
     * @param context context
     * @param intent  intent
     */
    public static void openIntentWithFallback(final Context context, final Intent intent) {
        if (canHandleIntent(context, intent)) {
            String errorLabel = "Unable to open intent: " + intent;

            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            startIntentOrLog(context, intent, errorLabel);
        } else {
            //browser_fallback_url：降级网页链接
            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
            if (!TextUtils.isEmpty(fallbackUrl)) {
                final Uri fallbackUri = Uri.parse(fallbackUrl);
                fallbackUri.getScheme();
                openAppSpecificUri(context, fallbackUri);
            } else {
                if (!MARKET_URLS.containsKey(intent.getScheme())) {
                    openAppSpecificUri(context, buildMarketUri(intent));
                } else {
                    String subject = "Device could not handle neither intent nor market url.";

                    StringBuilder sb = new StringBuilder();
                    sb.append(subject);
                    sb.append("\n");
                    sb.append("Intent: ");
                    sb.append(intent.toString());

                    TaggedLogger.debug("Intents", sb.toString());
                }
            }
        }
    }

    /**
     * Opens the Uri if an installed app can handle it. Otherwise, for a market scheme with a query,
     * opens the matching market web page; in all other cases the failure is logged.
     */
    public static void openAppSpecificUri(final Context context, final Uri uri) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        if (canHandleIntent(context, intent)) {
            openIntentWithFallback(context, intent);
        } else if (MARKET_URLS.containsKey(intent.getScheme()) && intent.getData() != null && !TextUtils.isEmpty(intent.getData().getQuery())) {
            final Uri marketIntentUri = Uri.parse(String.format(MARKET_URLS.get(intent.getScheme()), intent.getData().getQuery()));
            openAppSpecificUri(context, marketIntentUri);
        } else {
            TaggedLogger.debug("Intents", "Could not handle application specific action: " + uri + "\n\tYou may be running in the emulator or another " + "device which does not have the required application.");
        }
    }

    // Starts an activity and handles failed starts.
    public static void startIntentOrLog(final Context context, final Intent intent, final String errorMessage) {
        try {
            startIntent(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
            TaggedLogger.debug("Intents", errorMessage);
        }
    }

    // Starts an activity, but does not handle failed starts.
    public static void startIntent(final Context context, final Intent intent) {
        // If the given context is not an Activity-based context, we need to start the activity in
        // a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            startActivityTracked(context, intent);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static Uri buildMarketUri(final Intent intent) {
        StringBuilder sb = new StringBuilder();
        sb.append("market://details?id=");
        sb.append(intent.getPackage());
        return Uri.parse(sb.toString());
    }

    // Starts the activity through SafeDK's ad click detection; a null intent is ignored.
    public static void startActivityTracked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "");
        context.startActivity(intent);
    }
}
