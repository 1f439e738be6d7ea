package ads.rewarded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.listener.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdManagerTest {

    private int closed;

    // a ready ad that the SDK refuses to show (already shown once) still ends with onAdClosed for the caller
    @Test
    public void aShowThatFailsClosesTheCallersAd() {
        Activity activity = Robolectric.buildActivity(com.quiz.party.aboutu.ui.screens.SimpleContentActivity.class).setup().get();
        AdCrazySDK.get().init(activity.getApplication());
        RewardedAdManager manager = new RewardedAdManager();
        manager.load(activity, "rv-fail", null);
        ShadowLooper.idleMainLooper();
        manager.readyAds.get("rv-fail").rewardedAd.show(activity, null);

        assertTrue(manager.show(activity, "rv-fail", new AdListener() {
            @Override public void onAdClosed() { closed++; }
        }));
        ShadowLooper.idleMainLooper();

        assertEquals(1, closed);
    }
}
