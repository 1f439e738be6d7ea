package ads.rewarded;

import android.app.Activity;

import com.ad.crazy.mylibrary.framework.listener.AdListener;

/** Base of the full-screen ad caches: one network's ads kept per ad unit, loaded, priced and shown on request. */
public abstract class AdController {

    /** Price of an ad whose network reports none, while fewer than three past prices are stored. */
    public static final double DEFAULT_PRICE = 0.0;

    /** How long a started load or show is waited for (same 1 minute as the native caches). */
    public static final long TIMEOUT_MS = 60 * 1000L;

    public enum AdState { LOADING, LOADED, READY, SHOWING, EXPIRED, DESTROYED }

    public abstract void load(Activity activity, String adUnitId, AdListener listener);

    /** Shows the ready ad of this unit; without one it starts a load and returns false. */
    public abstract boolean show(Activity activity, String adUnitId, AdListener listener);

    /** Price (eCPM) of the ready ad of this unit, -1 when none is ready. */
    public abstract double getPrice(String adUnitId);

    public abstract boolean isReady(String adUnitId);

    /** Whether a show that started at this time may still be on screen. */
    public final boolean isStillShowing(long shownAt) {
        return System.currentTimeMillis() - shownAt < TIMEOUT_MS;
    }

    /** Whether a load has run too long to wait for. */
    public final boolean isExpired(AdRecord record) {
        return record != null && System.currentTimeMillis() - record.timestamp >= TIMEOUT_MS;
    }
}
