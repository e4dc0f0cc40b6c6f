/*
 * Indicator styles with a lookup from their integer codes.
 */
package com.galrirex.livechat.ui.views

enum class IndicatorType(type: Int) {
    CIRCLE(0),
    FRACTION(1),
    UNKNOWN(-1);

    companion object{
        /**
         * Codes other than 0 and 1 map to UNKNOWN rather than throwing.
         */
        fun of(value: Int): IndicatorType {
            return when(value) {
                0 -> CIRCLE
                1 -> FRACTION
                else -> UNKNOWN
            }
        }
    }
}
