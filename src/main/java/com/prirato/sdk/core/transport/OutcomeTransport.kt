package com.prirato.sdk.core.transport

import com.prirato.sdk.core.common.ResponseHandler
import org.json.JSONObject

/**
 * Sends an outcome event.
 */
interface OutcomeTransport {
    fun send(json: JSONObject, handler: ResponseHandler)
}
