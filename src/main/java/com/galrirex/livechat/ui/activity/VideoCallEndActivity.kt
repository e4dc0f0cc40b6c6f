/*
 * Shows the screen after a video call ends: the anchor's avatar on a blurred background, level
 * colour, nickname, fans, call duration, follow buttons and a three-face rating. initData reads
 * the intent extras, renders the anchor info and sets the rating to none. Picking "very cool" or
 * "ok" sends the rating at once, while "so bad" first opens a reason popup fed by the companion
 * cache, which is fetched when it is null or empty. The observers in initObserver react to the
 * follow and rating results; a failed rating resets the faces, and a successful one closes the
 * screen after a second.
 */
package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.CallEndBean
import com.galrirex.livechat.bean.EvaluateReasonBean
import com.galrirex.livechat.databinding.ActivityVideoCallEndBinding
import com.galrirex.livechat.ext.ViewExt
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.ui.popupwindow.EvaluateReasonPopWindow
import com.galrirex.livechat.utils.LevelColorUtils
import com.galrirex.livechat.viewmodel.VideoCallEndViewModel

class VideoCallEndActivity :
    BaseActivity<ActivityVideoCallEndBinding, VideoCallEndViewModel>() {
    /**
     * Assigned in initData only after the extra is known to be non-null; nothing reads it before
     * that.
     */
    private lateinit var mCallEndBean: CallEndBean
    /**
     * Falls back to an empty string when the extra is missing, and is passed unchanged as the room
     * in the rating request.
     */
    private lateinit var mRoomName: String

    /**
     * Rating code sent to the server, mapped from the chosen face in changEvaluateType: face 1
     * gives 0, face 2 gives 1, face 3 gives 2, and no face gives 0.
     */
    private var mEvaluateType: Int = 0
    /**
     * Ids picked in the reason popup; the popup callback is the only place that fills it.
     */
    private var mReasonIds: List<Long>? = null
    /**
     * Face currently shown as selected; it starts at -1 so the changEvaluateType(0) call in
     * initData is not skipped by the early return there.
     */
    private var mIndex: Int = -1
    /**
     * Set when the popup submits and read by its dismiss listener, so closing the popup after a
     * submit keeps "so bad" selected, while closing it without a submit clears the selection.
     */
    private var isSubmit: Boolean = false

    override fun initObserver() {
        mViewModel.commonRequest.evaluateReasonResult.observe(this) {
            it.run {
                // Ends the loading that getEvaluateReasonList started.
                dismissLoading()
                if (responseStatus.success) {
                    //缓存一下评价原因列表，后面APP存活期间，不再请求
                    mEvaluateReasonCache = data!!
                    // The cache is non-null now, so this call opens the popup instead of
                    // requesting the list again; with no reasons to pick, the rating goes out as is.
                    if (data!!.isEmpty()) evaluateCallend() else showEvaluateReasonPopWindow()
                } else {
                    toast(responseStatus.message)
                    // Back to no selection, so "so bad" can be tapped again.
                    changEvaluateType(0)
                }
            }
        }
        mViewModel.followRequest.addFollowResult.observe(this) {
            it.run {
                // The buttons were already swapped optimistically in the click listener, so
                // success only needs a toast.
                if (responseStatus.success) {
                    toast(getString(R.string.app_success))
                } else {
                    toast(responseStatus.message)
                    // On failure the click listener's swap is undone, showing "follow" again.
                    mBinding.addFollowBtn.visibility = View.VISIBLE
                    mBinding.unfollowBtn.visibility = View.GONE
                }
            }

        }
        mViewModel.followRequest.deleteFollowResult.observe(this) {
            it.run {
                if (responseStatus.success) {
                    toast(getString(R.string.app_success))
                } else {
                    toast(responseStatus.message)
                    // Mirror of the follow failure: the "unfollow" button comes back.
                    mBinding.addFollowBtn.visibility = View.GONE
                    mBinding.unfollowBtn.visibility = View.VISIBLE
                }
            }
        }
        mViewModel.videoCallRequest.evaluateCallEndResult.observe(this) {
            it.run {
                dismissLoading()
                if (responseStatus.success) {
                    toast(getString(R.string.app_success))
                    // The screen closes one second after the success toast.
                    mBinding.root.postDelayed({ finish() }, 1000)
                } else {
                    toast(responseStatus.message)
                    // Clears the faces so the user can pick a rating again after a failed submit.
                    changEvaluateType(0)
                }
            }
        }
    }

    override fun initListener() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                onBackPressed()
            }
        })

        mBinding.addFollowBtn.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                // The request is sent and the buttons are swapped before the result arrives;
                // addFollowResult puts them back if the call fails.
                addFollow(mCallEndBean.anchorId)
                mBinding.addFollowBtn.visibility = View.GONE
                mBinding.unfollowBtn.visibility = View.VISIBLE
            }
        })
        mBinding.unfollowBtn.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                // Same optimistic swap as follow, undone by deleteFollowResult on failure.
                deleteFollow(mCallEndBean.anchorId)
                mBinding.addFollowBtn.visibility = View.VISIBLE
                mBinding.unfollowBtn.visibility = View.GONE
            }
        })
        mBinding.veryCoolLayout.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                // Each face passes its index; changEvaluateType ignores a repeated tap on the
                // already selected face, so it is not submitted twice.
                changEvaluateType(1)
            }
        })
        mBinding.okLayout.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                changEvaluateType(2)
            }
        })
        mBinding.soBadLayout.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                changEvaluateType(3)
            }
        })


    }

    override fun initData() {
        // The room name is read before the null check, but if the call data is missing the screen
        // closes and nothing else in initData runs.
        val callEndData = intent.getParcelableExtra<CallEndBean>(PARAM_CALL_END_DATA)
        mRoomName = intent.getStringExtra(PARAM_CALL_ROOM_NAME) ?: ""
        if (callEndData == null) {
            // Returning here keeps the render steps below from reading the uninitialised
            // mCallEndBean.
            finish()
            return
        }
        mCallEndBean = callEndData

        initBulrBackground()
        showCallEndInfo()
        // Draws all three faces unselected; this runs because mIndex is still -1.
        changEvaluateType(0)
    }

    private fun initBulrBackground() {
        GlideLoadManager.getInstance().displayImageBlurForView(
            mBinding.bgIv,
            mCallEndBean.anchorAvatar,
            true,
            R.drawable.shape_call_end_root_layout_bg
        )
    }

    private fun changEvaluateType(type: Int) {
        // A repeat of the current face does nothing. For example, a second tap on "ok" while
        // mIndex is 2 returns here without a new request.
        if (mIndex == type) return
        mIndex = type
        when (mIndex) {
            1 -> {
                mBinding.veryCoolIv.setImageResource(R.drawable.ic_evaluate_very_cool_checked)
                mBinding.okIv.setImageResource(R.drawable.ic_evaluate_ok_normal)
                mBinding.soBadIv.setImageResource(R.drawable.ic_evaluate_so_bad_normal)
                mBinding.veryCoolTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_white
                    )
                )
                mBinding.okTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_white_percent_50
                    )
                )
                mBinding.soBadTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_white_percent_50
                    )
                )
                mEvaluateType = 0
                // "Very cool" submits right away with no reasons.
                evaluateCallend()
            }

            2 -> {
                mBinding.veryCoolIv.setImageResource(R.drawable.ic_evaluate_very_cool_normal)
                mBinding.okIv.setImageResource(R.drawable.ic_evaluate_ok_checked)
                mBinding.soBadIv.setImageResource(R.drawable.ic_evaluate_so_bad_normal)
                mBinding.veryCoolTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_white_percent_50
                    )
                )
                mBinding.okTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_white
                    )
                )
                mBinding.soBadTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_white_percent_50
                    )
                )
                mEvaluateType = 1
                evaluateCallend()
            }

            3 -> {
                mBinding.veryCoolIv.setImageResource(R.drawable.ic_evaluate_very_cool_normal)
                mBinding.okIv.setImageResource(R.drawable.ic_evaluate_ok_normal)
                mBinding.soBadIv.setImageResource(R.drawable.ic_evaluate_so_bad_checked)
                mBinding.veryCoolTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_white_percent_50
                    )
                )
                mBinding.okTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_white_percent_50
                    )
                )
                mBinding.soBadTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_white
                    )
                )
                mEvaluateType = 2
                // "So bad" does not submit yet; the popup or the reason fetch decides when
                // evaluateCallend runs.
                showEvaluateReasonPopWindow()
            }

            else -> {
                mBinding.veryCoolIv.setImageResource(R.drawable.ic_evaluate_very_cool_normal)
                mBinding.okIv.setImageResource(R.drawable.ic_evaluate_ok_normal)
                mBinding.soBadIv.setImageResource(R.drawable.ic_evaluate_so_bad_normal)
                mBinding.veryCoolTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_white_percent_50
                    )
                )
                mBinding.okTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_white_percent_50
                    )
                )
                mBinding.soBadTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_white_percent_50
                    )
                )
                mEvaluateType = 0
                // Reasons go with a "so bad" submit only, so a face picked later sends none.
                mReasonIds = null
            }
        }
    }

    private fun showCallEndInfo() {
        GlideLoadManager.getInstance()
            .displayImageForView(mBinding.avatarCiv, mCallEndBean.anchorAvatar)

        // The same level colour is used for the avatar border and the level badge.
        val levelColor = LevelColorUtils.getColor(mContext, mCallEndBean.anchorGrade, 0)
        mBinding.avatarCiv.setBorderColor(levelColor)
        mBinding.levelLayout.setLayoutBackground(levelColor)

        // Grade 5, for example, shows as "LV5".
        mBinding.levelTv.text = "LV" + mCallEndBean.anchorGrade
        mBinding.nicknameTv.text = mCallEndBean.anchorNickname
        mBinding.fansNumTv.text = mCallEndBean.anchorFansCount.toString() + getString(R.string.fans)
        // The two checks are independent, so an isFollowing value other than 0 or 1 hides both
        // buttons.
        mBinding.addFollowBtn.visibility =
            if (mCallEndBean.isFollowing() == 0) View.VISIBLE else View.GONE
        mBinding.unfollowBtn.visibility =
            if (mCallEndBean.isFollowing() == 1) View.VISIBLE else View.GONE
        mBinding.videoDurationTv.text = mCallEndBean.liveSecondsStr

    }

    /**
     * 添加关注
     */
    private fun addFollow(id: Long) {
        mViewModel.followRequest.addFollow(id)
    }

    /**
     * 取消关注
     */
    private fun deleteFollow(id: Long) {
        mViewModel.followRequest.deleteFollow(id)
    }

    /**
     * Loading stays visible until evaluateReasonResult arrives and calls dismissLoading.
     */
    private fun getEvaluateReasonList() {
        showLoading()
        mViewModel.commonRequest.getEvaluateReasonList()
    }


    /**
     * Sends whatever the fields hold now. For "very cool" or "ok", mReasonIds is normally null,
     * because the reset to no face clears it.
     */
    private fun evaluateCallend() {
        mViewModel.videoCallRequest.evaluateCallEnd(
            mRoomName,
            mEvaluateType,
            mReasonIds
        )
    }

    /**
     * Three outcomes: a null cache or an empty cache both trigger a fetch, and a non-empty cache
     * opens the popup. The fetch result stores the list and then calls back here when it is not
     * empty.
     */
    private fun showEvaluateReasonPopWindow() {
        mEvaluateReasonCache?.run {
            if (this.isEmpty()) {
                getEvaluateReasonList()
            } else {
                EvaluateReasonPopWindow(
                    mContext,
                    window
                ).apply {
                    // Turns the chosen reasons into their ids. For example, checked reasons with
                    // ids 4 and 9 are sent as [4, 9].
                    mEvaluateReasonPopWindowCallback = {
                        isSubmit = true
                        mReasonIds = it.map { reason ->
                            reason.id
                        }
                        evaluateCallend()
                    }
                    setOnDismissListener {
                        if (!isSubmit)
                            changEvaluateType(0)
                        else
                            isSubmit = false
                    }
                    //重置所有选中状态
                    resetCache()
                    // The cached list itself (this@run) is handed to the popup as its items, under
                    // the "reason for feeling bad" title.
                    showAtLocation(
                        mBinding.root,
                        getString(
                            R.string.what_is_the_reason_for_feeling_bad
                        ), this@run
                    )
                }
            }
        } ?: getEvaluateReasonList()
    }

    /**
     * Changes the shared cached beans in place, so the reset is seen by every later popup in the
     * same process.
     */
    private fun resetCache() {
        mEvaluateReasonCache?.run {
            this.forEach {
                it.checked = false
            }
        }
    }


    companion object {
        private const val PARAM_CALL_END_DATA = "param_call_end_data"
        private const val PARAM_CALL_ROOM_NAME = "param_call_room_name"
        private const val PARAM_LIVE_2_VIDEO = "param_live_2_video"
        /**
         * Lives in the companion object, so it outlasts this activity and is shared by every later
         * call-end screen until the process ends. It is not filled until the first successful
         * reason fetch.
         */
        var mEvaluateReasonCache: List<EvaluateReasonBean>? = null
        /**
         * Builds the intent with the call data, the room name and a live-to-video flag that
         * defaults to false, then starts this screen from the given context.
         */
        fun startVideoCallEndActivity(
            context: Context,
            callEndInfo: CallEndBean,
            roomName: String,
            live2Video: Boolean = false
        ) {
            context.startActivity(
                Intent(context, VideoCallEndActivity::class.java).apply {
                    putExtra(PARAM_LIVE_2_VIDEO, live2Video)
                    putExtra(PARAM_CALL_ROOM_NAME, roomName)
                    putExtra(PARAM_CALL_END_DATA, callEndInfo)
                    // Lets the CallEndBean parcelable be unmarshalled with its own class's loader
                    // when initData reads it back.
                    setExtrasClassLoader(CallEndBean::class.java.classLoader)
                }
            )
        }
    }

}
