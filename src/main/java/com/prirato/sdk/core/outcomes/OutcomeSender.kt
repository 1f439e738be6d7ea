/*
 * Contract for sending one outcome JSON body, with the response going to the handler.
 */
package com.prirato.sdk.core.outcomes

import com.prirato.sdk.core.common.ResponseHandler
import org.json.JSONObject

interface OutcomeSender {
    fun send(
        jsonObject: JSONObject,
        responseHandler: ResponseHandler
    )
}
