/*
 * Returns a uniformly random integer within an inclusive range.
 */
package com.prirato.sdk.core.offerwall

import com.prirato.sdk.core.strings.StringLookup
import java.util.Random

object RandomHelper {

    fun randomInRange(min: Int, max: Int): Int {
        if (max < min) {
            throw IllegalArgumentException(StringLookup.lookup(""))
        }

        if (min == max) {
            return min
        }

        // nextInt's bound is exclusive, so the +1 includes max: for min 3 and max 5, nextInt(3) +
        // 3 gives 3 to 5.
        return Random().nextInt(max - min + 1) + min
    }

}
