package com.obtador.tax.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.adcallbacks.AdError2;
import com.prirato.sdk.core.adcallbacks.RewardInfo;
import com.prirato.sdk.core.adcallbacks.RewardedAdListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NathMediaViewTest {

    private RewardInfo.Reward reward;

    private static Bid videoBid(int rewardAmount) throws Exception {
        Bid bid = Bid.fromJsonTax(new JSONObject("{\"adm\":{\"type\":\"vast\",\"native\":{\"title\":\"t\","
                + "\"video\":{\"url\":\"https://example.com/v.mp4\"}}}}"));
        bid.setRewardAmount(rewardAmount);
        return bid;
    }

    // a second video view started with another bid leaves the first view's reward as its own bid's
    @Test
    public void eachVideoViewRewardsFromItsOwnBid() throws Exception {
        Activity activity = Robolectric.buildActivity(com.quiz.party.aboutu.ui.screens.SimpleContentActivity.class).setup().get();
        TextureVideoView first = new TextureVideoView(activity);
        first.startVideo(videoBid(5));
        new TextureVideoView(activity).startVideo(videoBid(9));

        first.registerAdListener(new RewardedAdListener() {
            @Override public void onRewarded(RewardInfo.Reward r) { reward = r; }
            @Override public void onAdShown() { }
            @Override public void onAdClicked() { }
            @Override public void onVideoCompleted() { }
            @Override public void onAdLoaded() { }
            @Override public void onAdFailedToLoad(AdError2 error) { }
            @Override public void onAdShowFailed(AdError2 error) { }
            @Override public void onVideoStart() { }
            @Override public void onAdClosed() { }
        }, true);
        first.onVideoComplete();

        assertEquals(5, reward.getAmount());
    }
}
