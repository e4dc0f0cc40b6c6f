/*
 * Draws a page indicator for a ViewPager2: either one dot image per page, or a single text view
 * that reads current/total. The constructor reads the spacing, the type and the two dot drawables
 * from XML attributes, with resource fallbacks. setViewPager2 must run before setIndicatorType,
 * because building the indicators reads the pager's adapter count and current item. Each rebuild
 * clears the children, resets the active position to -1 and paints the current page. After that,
 * the page-change callback calls updateIndicator on every selection, and attaching or detaching
 * the view registers or unregisters that one callback.
 */
package com.galrirex.livechat.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.galrirex.livechat.R
import java.text.MessageFormat

/**
 *
 * 页面导航指示器 用于 {[ViewPager2]}
 *
 */
class PageIndicatorForViewPager2 : LinearLayoutCompat {

    companion object {
        const val DEFAULT_INDICATOR_SPACING = 5

        /**
         * 圆形
         */
        const val INDICATOR_TYPE_CIRCLE = 0

        /**
         * 分数
         */
        const val INDICATOR_TYPE_FRACTION = 1
    }

    private lateinit var mViewPager2: ViewPager2

    /**
     * Index of the page currently shown as selected. A value of -1 means nothing has been checked
     * since the last rebuild, which tells updateIndicator to check only the new dot rather than
     * also clearing an old one.
     */
    private var mActivePosition = -1

    /**
     * 指示器类型
     */
    private var mIndicatorType = IndicatorType.CIRCLE

    /**
     * 监听器
     */
    private val mOnPageChangeCallback by lazy {
        // Created once, lazily, so that setViewPager2, onAttachedToWindow and onDetachedFromWindow
        // all register and unregister the same instance.
        object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateIndicator(position)
            }
        }
    }

    /**
     * 指示器间距
     */
    private var mIndicatorSpacing = 0

    /**
     * 类型改变
     */
    private var mIndicatorTypeChanged = false

    /**
     * 选择时的背景
     */
    private var mCheckedDrawable: Drawable? = null

    /**
     * 未选择时的背景
     */
    private var mNormalDrawable: Drawable? = null

    constructor(context: Context) : this(context, null)

    @SuppressLint("Recycle", "CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("Recycle", "CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PageIndicatorForViewPager2,
            defStyleAttr,
            0
        )
        try {
            // The spacing defaults to 5 dp converted by dp2px; at density 2.75 that is 13.75,
            // truncated to 13 px.
            mIndicatorSpacing = array.getDimensionPixelSize(
                R.styleable.PageIndicatorForViewPager2_indicator_space,
                dp2px(context, DEFAULT_INDICATOR_SPACING)
            )

            // The default is the current type's ordinal, so an absent attribute keeps CIRCLE; the
            // raw int is then mapped back through IndicatorType.of.
            val indicatorTypeValue = array.getInt(
                R.styleable.PageIndicatorForViewPager2_indicator_type,
                mIndicatorType.ordinal
            )

            mIndicatorType = IndicatorType.of(indicatorTypeValue)

            mCheckedDrawable =
                array.getDrawable(R.styleable.PageIndicatorForViewPager2_indicator_checked_background)
            mNormalDrawable =
                array.getDrawable(R.styleable.PageIndicatorForViewPager2_indicator_normal_background)

            // Drawables missing from XML fall back to the bundled checked and normal backgrounds,
            // so a view declared without these attributes still has an image for both states.
            if (mCheckedDrawable == null) {
                mCheckedDrawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.page_indicator_checked_bg
                )
            }

            if (mNormalDrawable == null) {
                mNormalDrawable =
                    ContextCompat.getDrawable(context, R.drawable.page_indicator_normal_bg)
            }

        } finally {
            // Recycled in finally, so the typed array is released even if reading an attribute
            // throws.
            array.recycle()
        }
        init()
    }

    private fun init() {
        // 默认横向
        setOrientation(HORIZONTAL)
        // 确定 layoutParams
        if (layoutParams !is FrameLayout.LayoutParams) {
            // Supplies full-size, bottom-start FrameLayout params when the view has none of that
            // kind yet; params given when it is added to a parent replace these.
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.gravity = Gravity.BOTTOM or Gravity.START
            setLayoutParams(layoutParams)
        }
    }

    /**
     * 设置 ViewPage2
     * @param pager the viewPager2 to set
     */
    fun setViewPager2(pager: ViewPager2) {
        mViewPager2 = pager
        // 注册监听
        pager.registerOnPageChangeCallback(mOnPageChangeCallback)
        // Reapplying the stored type is what builds the indicators for the pager's adapter; a null
        // adapter gives a count of 0 and an empty indicator.
        setIndicatorType(mIndicatorType)
    }

    /**
     * setIndicatorType
     * @param indicatorType the indicatorType to set
     */
    fun setIndicatorType(indicatorType: IndicatorType) {
        // Reads mViewPager2, so it throws if setViewPager2 has not run yet. The changed flag
        // forces the next updateIndicator to repaint even when the position is the same.
        mIndicatorType = indicatorType
        // 指示器类型改变
        mIndicatorTypeChanged = true
        // 添加圆点
        addIndicator(mViewPager2.adapter?.itemCount ?: 0)
    }

    /**
     * 移除
     */
    private fun removeIndicator() {
        removeAllViews()
    }

    /**
     * addIndicator
     * @param size the size to set
     */
    private fun addIndicator(size: Int) {
        removeIndicator()
        // The new dots have none checked yet.
        mActivePosition = -1
        // A count of zero or less leaves the view empty and skips the final updateIndicator, which
        // would otherwise fetch a child that does not exist.
        if (size <= 0) {
            return  // 不展示
        }

        if (mIndicatorType == IndicatorType.CIRCLE) {
            // 添加指示器
            for (position in 0 until size) {
                val imageView = AppCompatImageView(context)
                val layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                // Every dot gets the right margin, but only later dots get the left one, so
                // neighbours sit two spacings apart. With 13 px spacing, that is 26 px between
                // dots and 13 px after the last.
                if (position != 0) {
                    layoutParams.leftMargin = mIndicatorSpacing
                }
                layoutParams.rightMargin = mIndicatorSpacing
                imageView.setImageDrawable(mNormalDrawable)
                addView(imageView, layoutParams)
            }
        } else if (mIndicatorType == IndicatorType.FRACTION) {
            val textView = AppCompatTextView(context)
            textView.setTextColor(Color.WHITE)
            // 10 dp in pixels for the side padding, halved by the shift for top and bottom: at
            // density 3 that gives 30 px and 15 px.
            val density = dp2px(context, 10)
            textView.setPadding(density, density shr 1, density, density shr 1)
            textView.setBackgroundResource(R.drawable.page_indicator_fraction_bg)
            // The page total is kept in the tag, so updateIndicator can print it without reading
            // the adapter.
            textView.tag = size
            val layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            addView(textView, layoutParams)
        }
        // Because mActivePosition was just reset to -1, the condition in updateIndicator holds and
        // the pager's current page is painted.
        updateIndicator(mViewPager2.currentItem)
    }

    /**
     * updateIndicator
     * @param position the position to set
     */
    fun updateIndicator(position: Int) {
        // Repaints only when the page moved or the indicators were just rebuilt, so repeated
        // callbacks for the same page change nothing.
        if (mIndicatorTypeChanged || mActivePosition != position) {
            mIndicatorTypeChanged = false
            // 位置发生改变  或者 指示器类型改变
            if (mIndicatorType == IndicatorType.CIRCLE) {
                // 展示指示器
                if (mActivePosition == -1) {
                    // 说明是初始化
                    val imageView = getChildAt(position) as AppCompatImageView
                    imageView.setImageDrawable(mCheckedDrawable)
                    mActivePosition = position
                    return
                }
                // Normal case: uncheck the old dot, then check the new one. Positions index the
                // children directly, so they must be below the dot count.
                val activeView = getChildAt(mActivePosition) as AppCompatImageView
                activeView.setImageDrawable(mNormalDrawable)
                val currentView = getChildAt(position) as AppCompatImageView
                currentView.setImageDrawable(mCheckedDrawable)
            } else if (mIndicatorType == IndicatorType.FRACTION) {
                // 分数模式只有一个文本视图
                val textView = getChildAt(0) as AppCompatTextView
                // Shows the one-based page over the stored total; for example, position 2 with tag
                // 5 gives 3/5.
                textView.text = MessageFormat.format("{0}/{1}", position + 1, textView.tag)
            }
            mActivePosition = position
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching unregistered the callback; registered once again, as setViewPager2 may have done.
        if (::mViewPager2.isInitialized) {
            mViewPager2.unregisterOnPageChangeCallback(mOnPageChangeCallback)
            mViewPager2.registerOnPageChangeCallback(mOnPageChangeCallback)
        }
    }

    override fun onDetachedFromWindow() {
        // 移除; not set yet when detached before setViewPager2
        if (::mViewPager2.isInitialized) mViewPager2.unregisterOnPageChangeCallback(mOnPageChangeCallback)
        super.onDetachedFromWindow()
    }

    /**
     * dp2px
     *
     * @param context [Context]
     * @param dpValue  dp
     * @return Int px
     */
    private fun dp2px(context: Context, dpValue: Int): Int {
        // Multiplies by the screen density and truncates toward zero; for example, 10 dp at
        // density 1.5 gives 15 px.
        return (context.resources.displayMetrics.density * dpValue).toInt()
    }
}
