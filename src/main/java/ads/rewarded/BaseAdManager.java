package ads.rewarded;

/** Base of the rewarded-video caches (MAX, TradPlus, AdMob); same contract as the interstitial ones. */
public abstract class BaseAdManager extends AdController {

    public static class AdEntry extends AdRecord {
    }
}
