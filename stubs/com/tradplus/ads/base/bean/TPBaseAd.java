// Stand-in for the TradPlus ad SDK (not served here): the network-side ad object handed to load callbacks.
// No ad network runs here, so the stand-in loaders pass null for it.
package com.tradplus.ads.base.bean;

public class TPBaseAd {
}
