package ads.rewarded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.prirato.sdk.core.common.BackgroundTasks;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InterstitialRetryTest {

    @Test
    public void aFailedLoadRetriesAfterTwiceTheDelayAndGivesUpAt64Seconds() {
        Activity activity = Robolectric.buildActivity(com.quiz.party.aboutu.ui.screens.SimpleContentActivity.class).setup().get();
        InterstitialManager manager = new InterstitialManager();
        String unit = "ins-retry";
        MaxInterstitialAd ad = new MaxInterstitialAd(unit, null, activity);
        InterstitialManager.AdEntry entry = new InterstitialManager.AdEntry();
        entry.ad = ad;
        manager.loadingAds.put(unit, entry);

        new InterstitialLoadCallback(manager, null, unit, 1000, ad, null).onAdLoadFailed(unit, new MaxErrorImpl(-1, "no fill"));
        ShadowLooper worker = shadowOf(BackgroundTasks.workerHandler.getLooper());
        worker.idleFor(Duration.ofMillis(1999));
        ShadowLooper.idleMainLooper();
        assertFalse(manager.readyAds.containsKey(unit));
        worker.idleFor(Duration.ofMillis(1));
        ShadowLooper.idleMainLooper();
        assertTrue(manager.readyAds.containsKey(unit));

        // from 32 s the doubled delay would reach 64 s: the load is dropped and nothing is scheduled
        manager.loadingAds.put(unit, entry);
        new InterstitialLoadCallback(manager, null, unit, 32000, ad, null).onAdLoadFailed(unit, new MaxErrorImpl(-1, "no fill"));
        assertFalse(manager.loadingAds.containsKey(unit));
        assertEquals(Duration.ZERO, worker.getNextScheduledTaskTime());
    }
}
