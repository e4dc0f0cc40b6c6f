package com.galrirex.livechat.ui.views.dialoglib

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBinding
import com.galrirex.livechat.utils.ScreenUtil

/**
 * A dialog showing a ViewBinding's root, set up by chained calls: with() first, then placement,
 * size and background, then show().
 */
class LBindingDialog<VB : ViewBinding>(private val activity: Activity, inflate: (LayoutInflater) -> VB) {

    val binding: VB = inflate(activity.layoutInflater)
    private val dialog = Dialog(activity)

    /** Solid window background in the dialog layouts' own dark colour; square until a radius is set. */
    private val background = GradientDrawable().apply { setColor(0xFF242736.toInt()) }

    fun with() = apply {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(background)
    }

    fun setCenter() = apply { dialog.window?.setGravity(Gravity.CENTER) }

    /** Anchors the dialog to the bottom edge across the full screen width. */
    fun setBottom() = apply {
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setWidthRatio(ratio: Double) = apply {
        val width = (activity.resources.displayMetrics.widthPixels * ratio).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Corner radii in dp: top-left, top-right, bottom-right, bottom-left. */
    fun setDBgRadius(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) = apply {
        background.cornerRadii = listOf(topLeft, topRight, bottomRight, bottomLeft)
            .flatMap { val px = ScreenUtil.dip2px(activity, it.toFloat()).toFloat(); listOf(px, px) }
            .toFloatArray()
    }

    /** The same radius in dp on all four corners. */
    fun setBgRadius_2(radius: Int) = setDBgRadius(radius, radius, radius, radius)

    fun setCancelBtn(@IdRes id: Int) = apply {
        binding.root.findViewById<View>(id)?.setOnClickListener { dialog.dismiss() }
    }

    fun applyBinding(block: VB.() -> Unit) = apply { binding.block() }

    fun setOnDismissListener(listener: () -> Unit) = apply { dialog.setOnDismissListener { listener() } }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
