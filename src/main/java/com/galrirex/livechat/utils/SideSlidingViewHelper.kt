/*
 * Shows a queue of slide-in notices over two containers, at most two at a time. showView enqueues
 * data and calls loadView, which takes the oldest entry and builds a join-room or gift view.
 * doSlideLeftInAnim fades it in from the left. A main-looper handler then runs doSlideLeftOutAnim,
 * removes the view and frees a slot so loadView can pull the next entry. init must run before
 * showView, and clean stops pending messages and detaches the containers.
 */
package com.galrirex.livechat.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.galrirex.livechat.ui.views.LayoutGiftItemView
import com.galrirex.livechat.ui.views.LayoutJoinRoomItemView
import com.galrirex.livechat.ui.views.LiveSlideView
import java.util.concurrent.atomic.AtomicInteger

/**
 * 左右滑动view帮助类
 */
class SideSlidingViewHelper {

    /**
     * 滑动的控件
     */
    private var mParentView1: ViewGroup? = null
    private var mParentView2: ViewGroup? = null

    /**
     * 控件滑动数据集合
     */
    private val mSlidingDatas by lazy { mutableListOf<SideSlidingData>() }

    /**
     * 当前显示中的控件数量
     */
    private var mShowCount = AtomicInteger(0)

    private lateinit var mContext: Context

    /**
     * Stores both containers and builds the handler; the context comes from the first container
     * and is used to inflate every item view.
     */
    fun init(parentView1: ViewGroup, parentView2: ViewGroup) {
        mParentView1 = parentView1
        mParentView2 = parentView2
        mContext = parentView1.context
        // Bound to the main looper so the delayed slide-out and load-next steps run on the UI
        // thread, where views may be touched.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    HANDLER_MSG_SLIDE_OUT -> {
                        // The view's tag was set to its full width when the slide-in ended, so the
                        // slide-out moves the same distance back.
                        val msgView = (msg.obj as View)
                        doSlideLeftOutAnim(msgView, msgView.tag as Float)
                    }

                    HANDLER_MSG_LOAD_NEXT -> {
                        // A slot is released only here, 200 ms after the view is removed, not when
                        // its slide-out starts.
                        mShowCount.decrementAndGet()
                        if (mSlidingDatas.isNotEmpty()) {
                            loadView()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    fun showView(sideSlidingData: SideSlidingData) {
        // Throws if init was never called or clean has already cleared the containers.
        mParentView1 ?: throw RuntimeException("SideSlidingViewHelper must be initialized before use")

        mSlidingDatas.add(sideSlidingData)
        loadView()
    }

    /**
     * The shown count is capped at 2. A third entry waits in the queue until a slot frees, about
     * 1500 + 1000 + 1500 + 200 = 4200 ms after the first view began sliding in.
     */
    private fun loadView() {
        //防止显示过多view或者无数据时取数据
        if (mShowCount.get() < 2 && mSlidingDatas.size > 0) {
            mShowCount.incrementAndGet()

            // Takes entries in FIFO order, so notices appear in the order showView received them.
            val data = mSlidingDatas.removeFirst()
            // TYPE_JOIN_ROOM selects the join-room view, and any other value selects the gift view.
            val slideView: RelativeLayout = if (data.mType == SideSlidingData.TYPE_JOIN_ROOM) {
                getJoinRoomView()
            } else {
                getGiftView()
            }

            // Uses the first container while it is empty, otherwise the second. Whichever
            // container empties first is refilled next.
            mParentView1!!.let {
                if (it.childCount == 0) {
                    it.addView(slideView)
                } else {
                    mParentView2!!.addView(slideView)
                }
            }

            val liveSlideView = slideView as LiveSlideView
            liveSlideView.updateData(data)

            // Slides in from minus the full width so the view starts fully off to the left.
            doSlideLeftInAnim(slideView, liveSlideView.getFullWidth())
        }
    }

    private fun doSlideLeftInAnim(targetView: View, viewWidth: Float) {
        //初始状态 隐藏在左侧屏幕外，透明度为0
        val animator1 = ObjectAnimator.ofFloat(
            targetView,
            "translationX",
            -viewWidth,
            0f
        )
        val animator2 = ObjectAnimator.ofFloat(targetView, "alpha", 0f, 1f)
        val animatorSet = AnimatorSet()
        //播放的时间
        animatorSet.duration = (1500).toLong()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Holds the view on screen for 1000 ms after it arrives, then hands it to the
            // slide-out through the handler.
            override fun onAnimationEnd(animation: Animator) {
                mHandler?.run {
                    val msg = obtainMessage()
                    msg.what = HANDLER_MSG_SLIDE_OUT
                    targetView.tag = viewWidth
                    msg.obj = targetView
                    sendMessageDelayed(msg, 1000)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        //放到一起执行
        animatorSet.playTogether(animator1, animator2)
        animatorSet.start()
    }

    private fun doSlideLeftOutAnim(targetView: View, viewWidth: Float) {
        val animator1 = ObjectAnimator.ofFloat(
            targetView,
            "translationX",
            0f,
            -viewWidth
        )
        val animator2 = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f)
        val animatorSet = AnimatorSet()
        //播放的时间
        animatorSet.duration = (1500).toLong()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Removes the view from whichever container holds it, then schedules the next load
            // after 200 ms.
            override fun onAnimationEnd(animation: Animator) {
                (targetView.parent as ViewGroup).removeView(targetView)
                mHandler?.sendEmptyMessageDelayed(HANDLER_MSG_LOAD_NEXT, 200)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        //放到一起执行
        animatorSet.playTogether(animator1, animator2)
        animatorSet.start()
    }

    internal var mHandler: Handler? = null
    private val HANDLER_MSG_SLIDE_OUT = 1
    internal val HANDLER_MSG_LOAD_NEXT = 2

    private fun getGiftView() = LayoutGiftItemView(mContext)

    private fun getJoinRoomView() = LayoutJoinRoomItemView(mContext)

    /**
     * 清理数据
     */
    fun clean() {
        // Drops pending slide-out and load-next messages so no callback touches views after
        // cleanup. Any animation still running finds the handler null and posts nothing.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        mSlidingDatas.clear()
        mParentView1 = null
        mParentView2 = null
    }
}
