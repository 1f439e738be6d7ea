package com.prirato.sdk.core.model

/** Reward-ad throttle settings from remote config (RemoteConfigRepository.getThrottleConfig). */
class RewardConfig(
    val maxAdCount: Int,
    val adIntervalMs: Long,
    val firstCheckDelayMs: Long,
    val threshold: Int,
    val enabled: Boolean,
    val closeAdEnabled: Boolean,
    val adEnabled: Boolean
)
