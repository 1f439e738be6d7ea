/*
 * Wraps Gson parsing and serialization so that failures come back as null instead of exceptions.
 * Each call uses a fresh Gson instance.
 */
package com.prirato.sdk.core.offerwall

import android.util.Log
import com.google.gson.Gson
import com.prirato.sdk.core.strings.StringLookup
import java.lang.reflect.Type

/**
 * Gson serialization/deserialization helpers.
 */
object JsonUtils {

    fun <T> fromJsonClass(json: String?, clz: Class<T>): T? {
        if (null == json) return null
        var result: T? = null
        try {
            val gson = Gson()
            result = gson.fromJson(json, clz)
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse failure logs the raw input and returns null, the same result as a null
            // input, so callers cannot tell the two cases apart.
            Log.e(StringLookup.decode(""), StringLookup.decode("") + json)
        }
        return result
    }

    /**
     * Takes a reflective Type for generic targets such as lists, which a plain Class cannot
     * express. The caller's T is not checked against that type.
     */
    fun <T> fromJsonType(json: String?, type: Type): T? {
        if (null == json) return null
        var result: T? = null
        try {
            val gson = Gson()
            result = gson.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(StringLookup.decode(""), StringLookup.decode("") + json)
        }
        return result
    }

    fun toJson2(object1: Any?): String? {
        // Null input returns null rather than Gson's text form of null.
        if (object1 == null) {
            return null
        }
        var json: String? = null
        try {
            val gson = Gson()
            json = gson.toJson(object1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }
}
