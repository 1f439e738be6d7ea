package com.prirato.sdk.core.model

data class RangeResult(val value: Int, val extra: Int)
