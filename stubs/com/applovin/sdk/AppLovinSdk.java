// Stand-in for the AppLovin MAX SDK (not served here): the SDK handle that ad objects and adapters are given.
package com.applovin.sdk;

/**
 * Handle passed to MAX ad objects and mediation adapters. The stand-in ad objects do not need
 * anything from it, so it carries no state.
 */
public class AppLovinSdk {
}
