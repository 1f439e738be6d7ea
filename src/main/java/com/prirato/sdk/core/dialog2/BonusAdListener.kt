/*
 * Ad callback with no overrides, passed when BonusDialog shows its native ad.
 */
package com.prirato.sdk.core.dialog2

import com.prirato.sdk.core.ad.AdCallback

class BonusAdListener: AdCallback()
