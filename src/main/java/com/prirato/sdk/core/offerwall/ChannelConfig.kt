/*
 * Splits a channel string read through HumeSDK into four mutable companion fields. loadChannel
 * must run before the fields hold anything but their initial values. Each part of the split fills
 * one field by position, and a field keeps its previous value when its part is absent.
 */
package com.prirato.sdk.core.offerwall

import android.content.Context
import android.text.TextUtils
import com.bytedance.hume.readapk.HumeSDK
import com.prirato.sdk.core.strings.StringLookup

class ChannelConfig {

    companion object {

        /**
         * This is set true only when a non-empty channel was found, and it is reset to false on an
         * empty result.
         */
        var initialized = false
        var channelFlag = false
        var channelCode: String = StringLookup.lookup("")
        var channelVersion: String = StringLookup.lookup("")
        var channelExtra: String = ""

        fun loadChannel(context: Context) {
            val channel = HumeSDK.getChannel(context)
            if (TextUtils.isEmpty(channel)) {
                initialized = false
            } else {
                // limit = 0 splits on every match, and dropLastWhile removes trailing empty parts,
                // so a string ending in the separator yields no empty last element.
                val array = Regex(StringLookup.lookup("")).split(channel, limit = 0)
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                initialized = true
                channelCode = array.getOrElse(0) { channelCode }
                channelVersion = array.getOrElse(1) { channelVersion }
                // This is recomputed on every non-empty load, and a missing third part compares
                // against null and gives false.
                channelFlag = TextUtils.equals(StringLookup.lookup(""), array.getOrNull(2))
                channelExtra = array.getOrElse(3) { channelExtra }
            }
        }

    }

}
