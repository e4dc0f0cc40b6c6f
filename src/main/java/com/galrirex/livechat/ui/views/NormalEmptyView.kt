/*
 * Centred empty-state placeholder, inflated from a shared layout, whose message text can be
 * replaced. Every constructor runs init, which attaches the layout and centres its content.
 */
package com.galrirex.livechat.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.galrirex.livechat.R

class NormalEmptyView : RelativeLayout {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_normal_empty_view, this, true)
        gravity = Gravity.CENTER
    }

    fun setMessage(msg:String) {
        // Looks the text view up on each call, so the inflated layout must contain empty_tv.
        findViewById<AppCompatTextView>(R.id.empty_tv).text = msg
    }
}
