package com.prirato.sdk.core.tracking;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.browser.IntentLauncher;
import com.prirato.sdk.core.util.PackageUtil;
import com.prirato.sdk.core.util.UrlOpener;

/**
 * Opens a clicked bid's target: its deeplink when an app can take it, then for app ads the
 * installed app or its market page, otherwise the landing page (or the fallback URL).
 */
public class ClickHandler {

    public static void handleClick(Context context, Bid bid) {
        if (context == null || bid == null) {
            return;
        }
        String deepLink = bid.getDeepLinkUrl();
        if (!TextUtils.isEmpty(deepLink) && UrlOpener.openUrl(context, deepLink)) {
            UrlOpener.handleUrl(context, deepLink, "deeplink");
            return;
        }
        if (bid.getClickAction() == Bid.TYPE_APP_DOWNLOAD) {
            String packageName = bid.getAppResponse() != null ? bid.getAppResponse().getPackageName() : null;
            if (!TextUtils.isEmpty(packageName) && PackageUtil.isPackageLaunchable(context, packageName)) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                IntentLauncher.openIntentWithFallback(context, intent);
                return;
            }
            if (!TextUtils.isEmpty(bid.getMarketUrl())) {
                UrlOpener.handleUrl(context, bid.getMarketUrl(), "market");
                return;
            }
        }
        String landing = !TextUtils.isEmpty(bid.getLinkUrl()) ? bid.getLinkUrl() : bid.getFallbackUrl();
        if (!TextUtils.isEmpty(landing)) {
            UrlOpener.handleUrl(context, landing, "landing");
        }
    }
}
