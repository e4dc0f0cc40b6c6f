/*
 * Maps a level to a color resource, with one palette for role 1 and another for every other role
 * value; both palettes use the same level bands.
 */
package com.galrirex.livechat.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.galrirex.livechat.R

object LevelColorUtils {

    fun getColor(context: Context, level: Int, role: Int): Int {
        // Any role other than 1, including 0 or negative values, uses the anchor palette.
        return if (role == 1) getUserColor(context, level) else getAnchorColor(context, level)
    }

    fun getUserColor(context: Context, level: Int): Int {
        // Bands are checked top down and the first matching upper bound wins: level 15 gets the
        // second color, zero or negative levels get the first, and 46 and above reach the last.
        return when {
            level <= 10 -> ContextCompat.getColor(context, R.color.color_shamrock)
            level <= 20 -> ContextCompat.getColor(context, R.color.color_malibu)
            level <= 30 -> ContextCompat.getColor(context, R.color.color_curious_blue)
            level <= 45 -> ContextCompat.getColor(context, R.color.color_blue)
            else -> ContextCompat.getColor(context, R.color.color_electric_violet)
        }
    }

    fun getAnchorColor(context: Context, level: Int): Int {
        return when {
            level <= 10 -> ContextCompat.getColor(context, R.color.color_macaroni_and_cheese)
            level <= 20 -> ContextCompat.getColor(context, R.color.color_salmon)
            level <= 30 -> ContextCompat.getColor(context, R.color.color_geraldine)
            level <= 45 -> ContextCompat.getColor(context, R.color.color_hot_pink)
            else -> ContextCompat.getColor(context, R.color.color_violet_red)
        }
    }
}
