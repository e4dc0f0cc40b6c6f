/*
 * Provides debounced click extensions and helpers that show or hide the soft keyboard. Each click
 * extension wraps the caller's code in an OnDebouncingClickListener, which drops a tap arriving
 * within its window (500 ms by default) of the last accepted one. Keyboard helpers use the window
 * insets controller on Android 11 and later and InputMethodManager below that; the plain functions
 * delegate to the extensions for Java callers.
 */
package com.galrirex.livechat.ext

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager

object ViewExt {
    /**
     * ViewGroup 对应的 LayoutInflater
     */
    val ViewGroup.layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    /**
     * 点击事件方法拓展（防双击）
     */
    fun <T : View> T.click(block: (T) -> Unit) {
        // Installs a new listener with its own timing state, replacing any click listener set
        // before.
        setOnClickListener(object : OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                block(v as T)
            }
        })
    }

    /**
     * 点击事件方法拓展（防双击）
     */
    fun View.click(listener: View.OnClickListener) {
        setOnClickListener(object : OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                listener.onClick(v)
            }
        })
    }

    /**
     * 点击事件方法拓展（防双击），同 click
     */
    fun View.onDebouncingClick(block: (View) -> Unit) = click(block)

    /**
     * 显示键盘
     */
    fun View.showIME(flag: Int = InputMethodManager.SHOW_FORCED) {
        // On R and above the flag argument is unused, and nothing happens when the view has no
        // insets controller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val wic = this.windowInsetsController ?: return
            this.isFocusable = true
            this.isFocusableInTouchMode = true
            wic.show(WindowInsets.Type.ime())
            this.requestFocus()
        } else {
            // The view is made focusable and focused before showSoftInput because the keyboard
            // attaches to a focused view; exceptions are caught and ignored.
            try {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as? InputMethodManager ?: return
                this.isFocusable = true
                this.isFocusableInTouchMode = true
                this.requestFocus()
                imm.showSoftInput(this, flag)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * 隐藏键盘
     */
    fun View.hideIME() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            try {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as? InputMethodManager ?: return
                imm.hideSoftInputFromWindow(this.windowToken, 0)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * 隐藏键盘
     */
    fun Activity.hideIME() {
        (this.currentFocus ?: this.window.decorView).hideIME()
    }

    fun showIME(view: View) = view.showIME()

    /**
     * JvmName is needed because this wrapper and the extension View.hideIME would otherwise
     * compile to the same JVM signature, hideIME taking one View; the same holds for the Activity
     * pair below.
     */
    @JvmName("hideViewIME")
    fun hideIME(view: View) = view.hideIME()

    @JvmName("hideActivityIME")
    fun hideIME(activity: Activity) = activity.hideIME()

    /**
     * 防双击
     */
    abstract class OnDebouncingClickListener(private val mDuration: Long = 500L) : View.OnClickListener {

        override fun onClick(v: View) {
            if (!isFastDoubleClick()) {//不是快速点击
                onDebouncingClick(v)
            }
        }

        // Starts at zero, so the first click always passes; only accepted clicks update it.
        private var lastClickTime: Long = 0
        private fun isFastDoubleClick(): Boolean {
            val time = System.currentTimeMillis()
            val timeDuration: Long = time - lastClickTime
            // Example with the default 500 ms: a click at 1000 is accepted, taps at 1300 and 1450
            // are dropped, and 1600 passes because the gap counts from the last accepted click. A
            // zero or negative gap is not treated as a double click.
            if (0 < timeDuration && timeDuration < mDuration) {
                return true
            }
            lastClickTime = time
            return false
        }

        /**
         * 防双击的点击事件
         */
        abstract fun onDebouncingClick(v: View)

    }

}
