/*
 * Ad callback with no overrides, passed when MessageDialog shows its native ad.
 */
package com.prirato.sdk.core.dialog2

import com.prirato.sdk.core.ad.AdCallback

class MessageAdListener: AdCallback()
