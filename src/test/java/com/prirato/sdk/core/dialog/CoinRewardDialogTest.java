package com.prirato.sdk.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.prirato.sdk.core.ad.AdPlacement;
import com.prirato.sdk.core.offerwall.MmkvStore;
import com.prirato.sdk.core.quiz.StartupImport;
import com.prirato.sdk.core.strings.StringLookup;
import com.quiz.party.aboutu.R;
import com.quiz.party.aboutu.base.advertise.AdManager;
import com.quiz.party.aboutu.base.app.BaseApplication;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CoinRewardDialogTest {

    @Test
    public void closingUpToTheThresholdShowsTheSecondRewardAdAndItsRewardResetsTheCount() throws Exception {
        StartupImport.await();
        Activity activity = Robolectric.buildActivity(com.quiz.party.aboutu.ui.screens.SimpleContentActivity.class).setup().get();
        AdManager.init(activity);
        AdCrazySDK.get().applyConfig("{\"units\":[{\"unitId\":\"vid-1\",\"type\":\"VIDEO\",\"source\":\"MAX\"}]}");
        AdManager.loadRewarded(activity, AdPlacement.rewardAgain(), null);
        ShadowLooper.idleMainLooper();
        MmkvStore.Companion.encodeInt(StringLookup.lookup(""), 0);
        int threshold = BaseApplication.getRewardConfig().getThreshold();
        int[] closes = {0};
        CoinRewardDialog dialog = new CoinRewardDialog(activity, 20);
        dialog.setCloseAction(() -> {
            closes[0]++;
            return Unit.INSTANCE;
        });
        dialog.show(activity);
        ShadowLooper.idleMainLooper();

        for (int i = 1; i < threshold; i++) {
            dialog.findViewById(R.id.closeButton).performClick();
        }
        ShadowLooper.idleMainLooper();
        assertEquals(threshold - 1, MmkvStore.Companion.getInt(StringLookup.lookup(""), 0));
        assertTrue(AdManager.isAdReady(activity, AdPlacement.rewardAgain()));

        dialog.findViewById(R.id.closeButton).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, MmkvStore.Companion.getInt(StringLookup.lookup(""), 0));
        assertEquals(threshold, closes[0]);
    }
}
