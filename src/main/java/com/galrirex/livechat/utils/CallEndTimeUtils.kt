/*
 * Formats a call duration as zero-padded clock text from seconds or milliseconds.
 */
package com.galrirex.livechat.utils

object CallEndTimeUtils {

    private const val SEC: Int = 1000
    private const val MIN: Int = 60 * 1000
    private const val HOUR: Int = 60 * 60 * 1000

    fun parseDurationSecond(second: Int, showHour: Boolean = true): String {
        return parseDurationMillisecond(second * 1000, showHour)
    }

    fun parseDurationMillisecond(millisecond: Int, showHour: Boolean = true): String {
        val hour: Int = millisecond / HOUR
        val min: Int = (millisecond % HOUR) / MIN
        val sec: Int = (millisecond % MIN) / SEC
        // The hour field is dropped only when showHour is false and the hour is zero: 125000 ms
        // gives 00:02:05 by default or 02:05 without the hour, while 3725000 ms gives 01:02:05
        // either way.
        return if (hour == 0 && !showHour) {
            String.format("%02d:%02d", min, sec)
        } else {
            String.format("%02d:%02d:%02d", hour, min, sec)
        }
    }
}
