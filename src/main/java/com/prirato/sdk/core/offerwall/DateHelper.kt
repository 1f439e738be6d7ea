/*
 * Compares and formats dates by rendering them through one SimpleDateFormat pattern and comparing
 * the resulting strings. Two instants match whenever the pattern does not tell them apart.
 */
package com.prirato.sdk.core.offerwall

import android.text.TextUtils
import com.prirato.sdk.core.strings.StringLookup
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Date comparison utilities.
 */
class DateHelper {

    companion object {
        /**
         * Returns true when both dates format to the same string.
         */
        fun isSameDay(date1: Date, date2: Date): Boolean {
            return try {
                // A new formatter is built on each call and uses the default locale and time zone.
                // Any failure, including a bad pattern, gives false.
                val simpleDateFormat = SimpleDateFormat(StringLookup.decode(""))
                val sameDate1 = simpleDateFormat.format(date1)
                val sameDate2 = simpleDateFormat.format(date2)
                TextUtils.equals(sameDate1, sameDate2)
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Compares date1 with next day of date2.
         */
        fun isNextDay(date1: Date, date2: Date): Boolean {
            // Unlike isSameDay, the formatter is built outside the try, so an error while creating
            // it reaches the caller instead of returning false.
            val simpleDateFormat = SimpleDateFormat(StringLookup.decode(""))
            // The value 86,400,000 fits in an Int. Adding it to the Long time moves date2 forward
            // exactly 24 hours, so 10:00 on one day becomes 10:00 on the next.
            val oneDayInMillis = 1000 * 60 * 60 * 24
            val dateNex = Date(date2.time + oneDayInMillis)
            return try {
                val date3 = simpleDateFormat.format(date1)
                val date4 = simpleDateFormat.format(dateNex)
                TextUtils.equals(date3, date4)
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Formats epoch millis with the date pattern.
         */
        fun formatDate(timeStamp: Long = System.currentTimeMillis()): String {
            val simpleDateFormat = SimpleDateFormat(StringLookup.decode(""))
            return simpleDateFormat.format(Date(timeStamp))
        }
    }
}
