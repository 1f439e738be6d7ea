package com.ad.crazy.mylibrary.framework.listener;

/** Callbacks of one ad load/show; every method does nothing unless overridden. */
public class AdListener {

    public void onLoadFail() {
    }

    public void onLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdShown() {
    }

    public void onAdClosed() {
    }

    public void onAdVideoStart() {
    }

    public void onAdVideoEnd() {
    }

    public void onAdVideoError() {
    }

    /** The scene (placement name) reported with revenue and clicks; null = the default scene. */
    public String onAdScene() {
        return null;
    }
}
