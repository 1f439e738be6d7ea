package com.prirato.sdk.core.common

/**
 * Receives the outcome of an [ApiClient] request.
 */
interface ResponseHandler {
    fun onSuccess(response: String?)
    fun onFailure(statusCode: Int, response: String?)
}
