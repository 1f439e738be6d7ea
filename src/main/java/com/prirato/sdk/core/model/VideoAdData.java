package com.prirato.sdk.core.model;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.ArrayList;

/**
 * The parsed video ad of a bid (see VideoAdDataParser): media file, VAST trackers and the companion
 * (end card). Lists are never null; strings are null when absent.
 */
public class VideoAdData {
    int clickType;
    String videoUrl;
    int videoWidth;
    String coverUrl;
    String clickThroughUrl;
    String companionHtml;
    String companionIframeUrl;
    String companionClickThroughUrl;
    final ArrayList<String> impTrackers = new ArrayList<>();
    final ArrayList<String> clickTrackers = new ArrayList<>();
    final ArrayList<String> startTrackers = new ArrayList<>();
    final ArrayList<String> firstQuartileTrackers = new ArrayList<>();
    final ArrayList<String> midPointTrackers = new ArrayList<>();
    final ArrayList<String> thirdQuartileTrackers = new ArrayList<>();
    final ArrayList<String> completeTrackers = new ArrayList<>();
    final ArrayList<String> companionImpTrackers = new ArrayList<>();
    final ArrayList<String> companionClickTrackers = new ArrayList<>();

    /** 1: app ad (the click opens the app or its store page); 2: web ad. */
    public int getClickType() {
        return clickType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /** The media file's width in pixels, 0 when unknown. */
    public int getVideoWidth() {
        return videoWidth;
    }

    /** The companion's image, shown as the end cover. */
    public String getCoverUrl() {
        return coverUrl;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public String getCompanionClickThroughUrl() {
        return companionClickThroughUrl;
    }

    /** A WebView showing the companion's HTML or iframe page; null when the ad has neither. */
    public WebView createWebView(Activity activity) {
        if (TextUtils.isEmpty(companionHtml) && TextUtils.isEmpty(companionIframeUrl)) {
            return null;
        }
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        if (!TextUtils.isEmpty(companionHtml)) {
            webView.loadDataWithBaseURL(null, companionHtml, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(companionIframeUrl);
        }
        return webView;
    }

    public ArrayList<String> getImpTrackers() {
        return impTrackers;
    }

    public ArrayList<String> getClickTrackers() {
        return clickTrackers;
    }

    public ArrayList<String> getStartTrackers() {
        return startTrackers;
    }

    public ArrayList<String> getFirstQuartileTrackers() {
        return firstQuartileTrackers;
    }

    public ArrayList<String> getMidPointTrackers() {
        return midPointTrackers;
    }

    public ArrayList<String> getThirdQuartileTrackers() {
        return thirdQuartileTrackers;
    }

    public ArrayList<String> getCompleteTrackers() {
        return completeTrackers;
    }

    public ArrayList<String> getCompanionImpTrackers() {
        return companionImpTrackers;
    }

    public ArrayList<String> getCompanionClickTrackers() {
        return companionClickTrackers;
    }
}
