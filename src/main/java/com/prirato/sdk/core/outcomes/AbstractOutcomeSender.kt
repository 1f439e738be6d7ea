package com.prirato.sdk.core.outcomes

import com.prirato.sdk.core.common.ApiClient

abstract class AbstractOutcomeSender(private val client: ApiClient) : OutcomeSender {
    fun transport(): ApiClient = client
}
