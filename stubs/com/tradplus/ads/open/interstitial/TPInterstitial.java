// Stand-in for the TradPlus ad SDK (not served here): an interstitial ad. The only caller
// (ads/rewarded/InterstitialRetryListener) uses it as a field and parameter type and calls nothing on it.
package com.tradplus.ads.open.interstitial;

public class TPInterstitial {
}
