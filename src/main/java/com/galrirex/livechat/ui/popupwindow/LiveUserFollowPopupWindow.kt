/*
 * Shows a bottom sheet with one live-room user's profile and lets the viewer follow, unfollow,
 * open chat or open more options, reporting each choice through LiveUserFollowPopupWindowCallback.
 * The constructor inflates the layout, fixes size, focus and animation, and wires the buttons
 * once. showAtLocation then stores the user, fills the views and dims the host window to alpha
 * 0.3. The overridden dismiss puts back the alpha the host window had when the popup was built, so
 * every close path that calls dismiss undoes the dimming.
 */
package com.galrirex.livechat.ui.popupwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.AnchorUserBean
import com.galrirex.livechat.databinding.PopupwindowUserFollowBinding
import com.galrirex.livechat.utils.LevelColorUtils

/**
 * 直播页面，直播间用户关注popupwindow
 */
class LiveUserFollowPopupWindow : PopupWindow {

    /**
     * The host window alpha is read in the constructor, not at show time, so dismiss restores this
     * value even if the host alpha changed in between.
     */
    private var mAlpha = 0f
    private val mWindow: Window
    private var mBinding: PopupwindowUserFollowBinding
    val context: Context
    private lateinit var mAnchorUser: AnchorUserBean

    var mCallback: LiveUserFollowPopupWindowCallback? = null

    constructor(context: Context, mWindow: Window) : super(context) {
        this.context = context
        this.mWindow = mWindow
        mAlpha = mWindow.attributes.alpha
        mBinding = PopupwindowUserFollowBinding.inflate(LayoutInflater.from(context), null, false)
        contentView = mBinding.root
        height = context.resources.getDimension(R.dimen.dp_324).toInt()
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Focus and outside touch, together with the empty background drawable below, let a touch
        // outside the sheet close it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
        animationStyle = R.style.ActionSheetDialogAnimation
        initListener()
    }

    private fun initListener() {
        mBinding.closeIv.setOnClickListener { dismiss() }
        mBinding.moreIv.setOnClickListener { mCallback?.onLiveUserFollowPopupWindowMoreClick() }
        // The buttons swap at once, before the callback runs. The argument 1 means follow and 0
        // means unfollow, matching the isFollow values read in initData.
        mBinding.addFollowBtn.setOnClickListener {
            mBinding.addFollowBtn.visibility = View.GONE
            mBinding.unfollowBtn.visibility = View.VISIBLE
            mCallback?.onLiveUserFollowPopupWindowFollowClick(1)
        }
        mBinding.unfollowBtn.setOnClickListener {
            mBinding.addFollowBtn.visibility = View.VISIBLE
            mBinding.unfollowBtn.visibility = View.GONE
            mCallback?.onLiveUserFollowPopupWindowFollowClick(0)
        }
        // The popup closes before the chat callback runs, so the host window is undimmed before
        // the host reacts.
        mBinding.chatBtn.setOnClickListener {
            dismiss()
            mCallback?.onLiveUserFollowPopupWindowChatClick()
        }
    }

    override fun dismiss() {
        super.dismiss()
        val lp = mWindow.attributes
        lp.alpha = mAlpha
        mWindow.attributes = lp
    }

    fun showAtLocation(parent: View, anchorUser: AnchorUserBean) {
        // This calls PopupWindow's own four-argument overload. The user must be stored before
        // initData, because initData reads the lateinit field.
        super.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        mAnchorUser = anchorUser
        initData()
        val lp = mWindow.attributes
        lp.alpha = 0.3f
        mWindow.attributes = lp
    }

    private fun initData() {
        GlideLoadManager.getInstance().displayImageForView(mBinding.avatarCiv, mAnchorUser.avatar)
        mBinding.nicknameTv.text = mAnchorUser.nickname
        mBinding.levelTv.text = "LV" + mAnchorUser.grade
        val color = LevelColorUtils.getColor(context, mAnchorUser.grade, 0)
        mBinding.avatarCiv.borderColor = color
        mBinding.levelLayout.setLayoutBackground(color)
        mBinding.idTv.text = String.format(context.getString(R.string.id_label), mAnchorUser.id)
        mBinding.followerNumTv.text =
            String.format(context.getString(R.string.fans_unit), mAnchorUser.fansCount)
        mBinding.introTv.text = mAnchorUser.intro
        // An isFollow of 0 shows only the follow button and 1 shows only unfollow; any other value
        // hides both. For the level text above, a grade of 5 gives "LV5".
        mBinding.addFollowBtn.visibility = if (mAnchorUser.isFollow == 0) View.VISIBLE else View.GONE
        mBinding.unfollowBtn.visibility = if (mAnchorUser.isFollow == 1) View.VISIBLE else View.GONE
    }

    interface LiveUserFollowPopupWindowCallback {
        fun onLiveUserFollowPopupWindowFollowClick(followType: Int)
        fun onLiveUserFollowPopupWindowChatClick()
        fun onLiveUserFollowPopupWindowMoreClick()
    }

}
