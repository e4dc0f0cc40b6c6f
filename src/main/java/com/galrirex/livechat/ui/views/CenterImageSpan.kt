/*
 * Wraps a drawable in an ImageSpan, adding no behaviour of its own.
 */
package com.galrirex.livechat.ui.views

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenterImageSpan(drawable: Drawable) : ImageSpan(drawable) {

}
