/*
 * Posts an outcome JSON body to the outcomes/measure endpoint through the inherited transport()
 * and passes the reply to the handler.
 */
package com.prirato.sdk.core.outcomes

import com.prirato.sdk.core.common.ApiClient
import com.prirato.sdk.core.common.ResponseHandler
import org.json.JSONObject

class OutcomeMeasureSender (client: ApiClient) : AbstractOutcomeSender(client) {
    override fun send(jsonObject: JSONObject, responseHandler: ResponseHandler) {
        transport().post("outcomes/measure", jsonObject, responseHandler)
    }
}
