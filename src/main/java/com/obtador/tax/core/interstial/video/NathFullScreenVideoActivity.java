package com.obtador.tax.core.interstial.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obtador.tax.core.NathBaseVideoActivity;
import com.obtador.tax.openrtp.response.seatbid.Bid;

/**
 * Fullscreen video ad, shown for interstitial and rewarded bids alike: completion grants the
 * reward (an interstitial's listener ignores it; a skip completes the video too), so the skip
 * button waits 30 s.
 */
public class NathFullScreenVideoActivity extends NathBaseVideoActivity {

    /**
     * launchOption is the orientation the ad is shown from (LaunchUtils.getLaunchOption), passed as
     * the "orientation" extra.
     */
    public static void start(Context context, Bid bid, int launchOption) {
        Intent intent = new Intent(context, NathFullScreenVideoActivity.class);
        intent.putExtra(HTML_RESPONSE_BODY_KEY, bid);
        intent.putExtra(CREATIVE_ORIENTATION_KEY, launchOption);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isRewardType() {
        return true;
    }

    @Override
    public int getMaxShowTime() {
        return 30;
    }

    @Override
    public String getClickAreaType() {
        return "interstitial_video";
    }

    @Override
    public String getClickAreaTypeApp() {
        return "interstitial_video_app";
    }

    @Override
    public String getDelayTimeType() {
        return "interstitial_video";
    }

    @Override
    public String getDelayTimeTypeApp() {
        return "interstitial_video_app";
    }
}
