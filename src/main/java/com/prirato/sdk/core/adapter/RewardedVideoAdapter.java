package com.prirato.sdk.core.adapter;

import android.app.Activity;
import android.content.Context;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;

/** Base for a network's rewarded-video adapter. */
public abstract class RewardedVideoAdapter extends AdNetworkAdapter {
    public RewardedVideoAdapter(Context context, ILineItem lineItem) {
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

    /** The network's reward transaction id, copied to the line item on reward; null if none. */
    public String getTId() {
        return null;
    }

    /** Content info of the loaded video; null when the network gives none. */
    public AdContentInfo getRewardedVideoData() {
        return null;
    }

    public AdContentInfo innerGetRewardedVideoData() {
        return getRewardedVideoData();
    }
}
