package ads.rewarded;

import static org.junit.Assert.assertEquals;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.impl.mediation.MaxAdImpl;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdManager2Test {

    private int closed;
    private int afterClose;

    // a display failure ends the show like a hide: the caller hears onAdClosed and the manager's close step runs
    @Test
    public void aDisplayFailureClosesTheAdForCallerAndManager() {
        RewardedAdManager2.RevenueTrackingListener callback = new RewardedAdManager2.RevenueTrackingListener(
                new AdListener() {
                    @Override public void onAdClosed() { closed++; }
                }, () -> afterClose++);

        callback.onAdDisplayFailed(new MaxAdImpl("rv-max", MaxAdFormat.REWARDED), new MaxErrorImpl(-1, "Ad not ready to show"));

        assertEquals(1, closed);
        assertEquals(1, afterClose);
    }
}
