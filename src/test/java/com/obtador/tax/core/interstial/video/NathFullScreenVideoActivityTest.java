package com.obtador.tax.core.interstial.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.obtador.tax.R;
import com.obtador.tax.core.NathBaseVideoActivity;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.adcallbacks.AdError2;
import com.prirato.sdk.core.adcallbacks.FullScreenAdListener;
import com.prirato.sdk.core.ads.AdCallbackDispatcher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NathFullScreenVideoActivityTest {

    private int clicks;

    @Test
    public void aTapOnTheVideoIsTheAdsClick() throws Exception {
        Bid bid = Bid.fromJsonTax(new JSONObject("{\"adm\":{\"type\":\"vast\",\"native\":{\"title\":\"t\","
                + "\"video\":{\"url\":\"https://example.com/v.mp4\"}}}}"));
        bid.setRequestId("req-1");
        AdCallbackDispatcher.getInstance().registerCallback("req-1", new FullScreenAdListener() {
            @Override public void onAdLoaded() { }
            @Override public void onAdFailedToLoad(AdError2 error) { }
            @Override public void onAdShowFailed(AdError2 error) { }
            @Override public void onAdShown() { }
            @Override public void onAdClosed() { }
            @Override public void onAdClicked() { clicks++; }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NathFullScreenVideoActivity.class)
                .putExtra(NathBaseVideoActivity.HTML_RESPONSE_BODY_KEY, bid);
        NathFullScreenVideoActivity activity = Robolectric.buildActivity(NathFullScreenVideoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // the touch lands on the player inside the ad's video view
        long now = SystemClock.uptimeMillis();
        activity.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        activity.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));

        assertEquals(1, clicks);
    }
}
