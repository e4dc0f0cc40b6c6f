package com.galrirex.livechat.utils

import android.app.Activity

object StatusBarUtils {

    /** The status bar's height in px, 0 when the system defines none. */
    fun getHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
