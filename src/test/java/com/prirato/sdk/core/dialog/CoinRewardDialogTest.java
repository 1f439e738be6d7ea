package com.prirato.sdk.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.prirato.sdk.core.ad.AdPlacement;
import com.prirato.sdk.core.offerwall.MmkvStore;
import com.prirato.sdk.core.quiz.StartupImport;
import com.prirato.sdk.core.strings.StringLookup;
import com.quiz.party.aboutu.R;
import com.quiz.party.aboutu.base.advertise.AdManager;
import com.quiz.party.aboutu.base.app.BaseApplication;

import java.util.Collections;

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

    @Test
    public void aNativeUnitOfEachNetworkShowsInTheDialogsContainer() {
        Activity activity = Robolectric.buildActivity(com.quiz.party.aboutu.ui.screens.SimpleContentActivity.class).setup().get();
        AdManager.init(activity);
        try {
            for (String source : new String[]{"MAX", "Admob", "TP"}) {
                // the native unit, as remote config serves it
                FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("",
                        "{\"units\":[{\"unitId\":\"nat-" + source + "\",\"type\":\"NATIVE\",\"source\":\"" + source + "\"}]}"));
                AdManager.onRemoteConfigFetched();
                CoinRewardDialog dialog = new CoinRewardDialog(activity, 20);
                dialog.show(activity);
                ShadowLooper.idleMainLooper();

                assertEquals(source, 1, ((ViewGroup) dialog.findViewById(R.id.adContainer)).getChildCount());
                dialog.dismiss();
            }
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
            AdManager.onRemoteConfigFetched();
        }
    }
}
