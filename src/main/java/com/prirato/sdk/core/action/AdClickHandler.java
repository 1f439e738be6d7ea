package com.prirato.sdk.core.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.browser.IntentLauncher;
import com.prirato.sdk.core.model.VideoAdData;
import com.prirato.sdk.core.util.PackageUtil;
import com.prirato.sdk.core.util2.TaggedLogger;

/**
 * Opens what an ad click leads to: the bid's deep link when an installed app handles it, otherwise
 * the app's store page (app ads) or the web page (web ads), each with an ACTION_VIEW intent.
 */
public class AdClickHandler {

    /**
     * Web ad whose bid has a link URL: opens that URL.
     */
    public static void openLandingPage(Context context, Bid bid) {
        if (!openDeepLink(context, bid)) {
            openUrl(context, bid.getLinkUrl());
        }
    }

    /**
     * Web ad without a link URL: opens the click-through page of the ad data, else the bid's
     * fallback URL.
     */
    public static void openWebPage(Context context, Bid bid, VideoAdData adData) {
        if (!openDeepLink(context, bid)) {
            String url = adData != null ? adData.getClickThroughUrl() : null;
            openUrl(context, !TextUtils.isEmpty(url) ? url : bid.getFallbackUrl());
        }
    }

    /**
     * App ad: the deep link, else the installed app, else its store page (the market URL, or the
     * package's market page), else the fallback or link URL.
     */
    public static void launch(Context context, Bid bid) {
        if (openDeepLink(context, bid)) {
            return;
        }
        String packageName = bid.getAppResponse() != null && !TextUtils.isEmpty(bid.getAppResponse().getPackageName())
                ? bid.getAppResponse().getPackageName() : bid.getBundle();
        if (!TextUtils.isEmpty(packageName) && PackageUtil.isPackageLaunchable(context, packageName)) {
            IntentLauncher.startIntent(context, context.getPackageManager().getLaunchIntentForPackage(packageName));
            return;
        }
        String marketUrl = bid.getMarketUrl();
        if (TextUtils.isEmpty(marketUrl) && !TextUtils.isEmpty(packageName)) {
            marketUrl = IntentLauncher.buildMarketUri(new Intent().setPackage(packageName)).toString();
        }
        if (!TextUtils.isEmpty(marketUrl)) {
            IntentLauncher.openAppSpecificUri(context, Uri.parse(marketUrl));
        } else {
            openUrl(context, !TextUtils.isEmpty(bid.getFallbackUrl()) ? bid.getFallbackUrl() : bid.getLinkUrl());
        }
    }

    /**
     * End-card (companion) click: opens the companion's click-through URL. Without one, and when
     * fallbackToAd is set, it opens what a click on the ad itself opens.
     */
    public static void handleCompanionClick(Context context, Bid bid, VideoAdData adData, boolean fallbackToAd) {
        String url = adData != null ? adData.getCompanionClickThroughUrl() : null;
        if (!TextUtils.isEmpty(url)) {
            openUrl(context, url);
        } else if (fallbackToAd) {
            if (adData != null && adData.getClickType() == 1) {
                launch(context, bid);
            } else if (!TextUtils.isEmpty(bid.getLinkUrl())) {
                openLandingPage(context, bid);
            } else {
                openWebPage(context, bid, adData);
            }
        }
    }

    /**
     * Returns true when the bid has a deep link that an installed app handles, after opening it.
     */
    public static boolean openDeepLink(Context context, Bid bid) {
        String deepLink = bid.getDeepLinkUrl();
        if (TextUtils.isEmpty(deepLink)) {
            return false;
        }
        Uri uri = Uri.parse(deepLink);
        if (!IntentLauncher.canHandleIntent(context, new Intent(Intent.ACTION_VIEW, uri))) {
            return false;
        }
        IntentLauncher.openUri(context, uri, "Unable to open deep link: " + deepLink);
        return true;
    }

    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            TaggedLogger.info("nath", "no url to open for the ad click");
            return;
        }
        IntentLauncher.openUri(context, Uri.parse(url), "Unable to open url: " + url);
    }
}
