package com.prirato.sdk.core.adapter;

import android.app.Activity;
import android.content.Context;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;

/** Base for a network's interstitial adapter. */
public abstract class InterstitialAdapter extends AdNetworkAdapter {
    public InterstitialAdapter(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    public abstract void show(Activity activity);

    /** Marks the show call and the ad consumed, then shows it; a throwing network is logged. */
    public void innerShow(Activity activity) {
        setCallShow();
        setConsumed();
        try {
            show(activity);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /** Content info of the loaded interstitial; null when the network gives none. */
    public AdContentInfo getInterstitialData() {
        return null;
    }

    public AdContentInfo innerGetInterstitialData() {
        return getInterstitialData();
    }
}
