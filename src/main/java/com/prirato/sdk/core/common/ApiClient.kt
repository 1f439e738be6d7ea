package com.prirato.sdk.core.common

import com.prirato.sdk.core.http.HttpRequest
import com.prirato.sdk.core.http.HttpResponse
import com.prirato.sdk.core.http.HttpTask
import com.prirato.sdk.core.http.ResponseCallback
import org.json.JSONObject

/**
 * Posts JSON bodies to paths relative to [baseUrl]. The request runs off the main thread
 * (through [HttpTask]); [ResponseHandler] is called back on the main thread.
 */
class ApiClient(private val baseUrl: String) {

    fun post(url: String, json: JSONObject, handler: ResponseHandler) {
        val request = HttpRequest("POST", baseUrl + url, null, null, json.toString())
        request.addHeader("Content-Type", "application/json")
        val task = HttpTask(object : ResponseCallback {
            override fun onResult(result: HttpResponse) {
                if (result.isSuccessful) {
                    handler.onSuccess(result.body)
                } else {
                    handler.onFailure(result.code, result.body)
                }
            }
        })
        // HttpTask reads its arguments as an HttpRequest[]; the spread copy keeps that array type.
        val requests: Array<HttpRequest> = arrayOf(request)
        task.execute(*requests)
    }
}
