package com.galrirex.livechat.utils

import android.content.Context

object ScreenUtil {

    /** Screen size in px, read by init at app start. */
    var screenWidth = 0
        private set
    var screenHeight = 0
        private set

    fun init(context: Context) {
        val metrics = context.resources.displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }

    fun dip2px(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
