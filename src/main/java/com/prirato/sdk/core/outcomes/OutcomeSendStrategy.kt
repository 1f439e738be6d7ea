package com.prirato.sdk.core.outcomes

import com.prirato.sdk.core.common.OutcomeLogger
import com.prirato.sdk.core.common.ResponseHandler
import com.prirato.sdk.core.transport.OutcomeTransport
import org.json.JSONObject

abstract class OutcomeSendStrategy(
    protected val logger: OutcomeLogger,
    protected val state: OutcomeSenderState,
    protected val sender: OutcomeSender
) : OutcomeTransport {
    override fun send(json: JSONObject, handler: ResponseHandler) {
        sender.send(json, handler)
    }
}
