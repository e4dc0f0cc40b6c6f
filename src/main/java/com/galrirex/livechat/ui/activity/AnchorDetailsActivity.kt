/*
 * Shows one anchor's profile and lets the user follow or unfollow, start a video call, open a
 * chat, or report and block the anchor. initData reads the anchor id, draws any profile already
 * held in the shared LRU cache, then requests fresh details. The observers in initObserver react
 * to each server result by updating that cache and the views. mFlag carries a pending video-call
 * or chat action across the details request so the details observer can resume it. Report and
 * block choices come back through the bottom-sheet callback, routed by dialog id.
 */
package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import android.util.LruCache
import android.view.View

import androidx.core.content.ContextCompat

import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.R
import com.galrirex.livechat.adapter.AnchorDetailsLanguageTagAdapter
import com.galrirex.livechat.adapter.AnchorPhotoAdapter
import com.galrirex.livechat.bean.AnchorUserBean
import com.galrirex.livechat.bean.InviterInfo
import com.galrirex.livechat.bean.ReportTypeBean
import com.galrirex.livechat.bean.VideoCallDataBean
import com.galrirex.livechat.databinding.ActivityAnchorDetailsBinding
import com.galrirex.livechat.ext.ViewExt.OnDebouncingClickListener
import com.galrirex.livechat.im.IMUtils
import com.galrirex.livechat.net.request.ReportUserRequest
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.ui.dialog.NormalSheetBottomDialog
import com.galrirex.livechat.utils.LevelColorUtils
import com.galrirex.livechat.viewmodel.AnchorDetailsViewModel
import com.tencent.imsdk.v2.V2TIMCallback
import com.youth.banner.indicator.CircleIndicator

/**
 * Implements the bottom-sheet callback so both the "more" sheet and the report-reason sheet
 * deliver their clicks to normalBottomDialogItemClick, which tells them apart by dialog id.
 */
class AnchorDetailsActivity : BaseActivity<ActivityAnchorDetailsBinding, AnchorDetailsViewModel>(),
    NormalSheetBottomDialog.NormalSheetBottomDialogCallback {

    companion object {
        private const val PARAM_ID = "param_id"
        /**
         * Lives in the companion object, so every instance of this screen shares it, and it
         * outlives any one screen. It holds up to 50 profiles keyed by anchor id. Follow observers
         * change isFollow on the cached objects, so reopening the same anchor shows the updated
         * follow state straight away.
         */
        private val mAnchorCache: LruCache<Long, AnchorUserBean> by lazy { LruCache(50) }
        /**
         * The id must be greater than zero; otherwise initData finishes the screen at once.
         */
        fun startAnchorDetailsActivity(context: Context, id: Long) {
            context.startActivity(Intent(context, AnchorDetailsActivity::class.java).apply {
                putExtra(PARAM_ID, id)
            })
        }
    }

    /**
     * Pending action for the details observer: 0 none, 1 video call, 2 chat. getAnchorDetials sets
     * it and the details observer resets it to 0 after acting.
     */
    private var mFlag = 0
    /**
     * Set from the return value of inviteVideoCallUser and read with !! inside that invite's
     * onSuccess callback.
     */
    private var mInviteId: String? = null
    /**
     * Stays -1 until initData reads the intent extra.
     */
    private var mAnchorId = -1L
    /**
     * These ids are passed to showDialogInActivity and come back in normalBottomDialogItemClick to
     * route the click.
     */
    private val DIALOG_ID_MORE = 1005
    private val DIALOG_ID_REPORT_LIST = 1006

    override fun initObserver() {
        // On success the profile is cached and drawn, then any pending action runs. On failure a
        // toast is shown and the screen finishes 1500 ms later.
        mViewModel.accountRequest.anchorDetailsResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                // The cache must be filled before createRoom, because the room-name observer reads
                // this anchor from the cache with !!.
                mAnchorCache.put(it.data!!.id, it.data!!)
                showAnchorInfo(it.data!!)
                if (mFlag == 1) {
                    //视频通话
                    mFlag = 0
                    createRoom(mAnchorId)
                    return@observe
                } else if (mFlag == 2) {
                    //聊天
                    mFlag = 0
                    C2CChatActivity.startC2CChatActivity(
                        mContext,
                        it.data!!.imAccount,
                        it.data!!.nickname,
                        it.data!!.avatar
                    )
                }
            } else {
                toast(it.responseStatus.message)
                // Finishing after the delay keeps the toast visible while the screen is still
                // open.
                mBinding.root.postDelayed({
                    finish()
                }, 1500)
            }
        }

        // The click listener already swapped the buttons before the request. Here success only
        // updates the cached bean, and failure swaps the buttons back to "follow".
        mViewModel.followRequest.addFollowResult.observe(this) {
            if (it.responseStatus.success) {
                mAnchorCache.get(mAnchorId)?.isFollow = 1
                toast(getString(R.string.app_success))
            } else {
                toast(it.responseStatus.message)
                mBinding.addFollowBtn.visibility = View.VISIBLE
                mBinding.unfollowBtn.visibility = View.GONE
            }
        }

        // Mirrors the follow observer: success sets the cached isFollow to 0, and failure restores
        // the "unfollow" button.
        mViewModel.followRequest.deleteFollowResult.observe(this) {
            if (it.responseStatus.success) {
                mAnchorCache.get(mAnchorId)?.isFollow = 0
                toast(getString(R.string.app_success))
            } else {
                toast(it.responseStatus.message)
                mBinding.addFollowBtn.visibility = View.GONE
                mBinding.unfollowBtn.visibility = View.VISIBLE
            }
        }

        // Builds the caller's InviterInfo from the shared user details with price 0. It then sends
        // a video-call invite to the anchor's IM account for the new room. On success it opens
        // VideoCallActivity with the anchor's InviterInfo, which carries the anchor's callPrice.
        mViewModel.videoCallRequest.roomNameResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                val clientInfo = mShareViewModel.userDetailsLiveData.value!!.run {
                    InviterInfo(
                        id,
                        avatar,
                        nickname,
                        0,
                        grade,
                        isVip,
                        imAccount
                    )
                }
                val roomName = it.data!!.roomId
                // createRoom is reached only after the click listener or the details observer has
                // found or put this anchor in the cache.
                val anchorInfo = mAnchorCache.get(mAnchorId)!!
                // onSuccess reads mInviteId!!, so the callback must run after this assignment has
                // stored the returned invite id.
                mInviteId = IMUtils.instance.signalingListener.inviteVideoCallUser(
                    anchorInfo.imAccount,
                    roomName,
                    clientInfo,
                    object : V2TIMCallback {
                        override fun onSuccess() {
                            anchorInfo.run {
                                val inviterInfo =
                                    InviterInfo(
                                        anchorInfo.id,
                                        anchorInfo.avatar,
                                        anchorInfo.nickname,
                                        anchorInfo.callPrice,
                                        anchorInfo.grade,
                                        0,
                                        anchorInfo.imAccount
                                    )

                                val data = VideoCallDataBean(
                                    mInviteId!!,
                                    roomName,
                                    System.currentTimeMillis(),
                                    inviterInfo
                                )
                                VideoCallActivity.startVideoCallActivity(
                                    this@AnchorDetailsActivity,
                                    data,
                                    false
                                )
                            }
                        }

                        override fun onError(code: Int, desc: String?) {
                            toast(desc)
                        }

                    })
            } else {
                toast(it.responseStatus.message)
                // Code 666666 gets the balance dialog in addition to the toast. The 5 passed here
                // is the same value createRoom sends.
                if (it.responseStatus.code == 666666) {
                    showInsufficientBalanceDialog(5)
                }
            }
        }
        //获得举报类型

        mViewModel.reportUserRequest.reportTypeListResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                showReportListDialog(it.data!!)
            } else {
                toast(it.responseStatus.message)
            }
        }

        // Loading was shown by reportUser, so it is dismissed whether or not the request succeeds.
        mViewModel.reportUserRequest.reportUserResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                toast(getString(R.string.app_success))
            } else {
                toast(it.responseStatus.message)
            }
        }

        // Loading was shown by blockUser, so it is dismissed whether or not the request succeeds.
        mViewModel.reportUserRequest.blockUserResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                toast(getString(R.string.app_success))
            } else {
                toast(it.responseStatus.message)
            }
        }
    }

    override fun initListener() {
        mBinding.backIv.setOnClickListener(object : OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                onBackPressed()
            }

        })
        mBinding.moreIv.setOnClickListener(object : OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                //展示更多操作卡片
                showMoreSheetDialog()
            }

        })
        // With no cached profile, details are fetched with flag 1, and the details observer then
        // calls createRoom itself.
        mBinding.videoCallBtn.setOnClickListener(object : OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                if (mAnchorCache.get(mAnchorId) == null) {
                    getAnchorDetials(1, true)
                } else {
                    createRoom(mAnchorId)
                }
            }

        })
        // The buttons are swapped before the server answers. The follow observer reverts them if
        // the request fails.
        mBinding.addFollowBtn.setOnClickListener(object : OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                addFollow(mAnchorId)
                mBinding.addFollowBtn.visibility = View.GONE
                mBinding.unfollowBtn.visibility = View.VISIBLE
            }

        })
        mBinding.unfollowBtn.setOnClickListener(object : OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                deleteFollow(mAnchorId)
                mBinding.addFollowBtn.visibility = View.VISIBLE
                mBinding.unfollowBtn.visibility = View.GONE
            }

        })
        // Same pattern as the video-call button, but with flag 2, so the details observer opens
        // the chat once the profile arrives.
        mBinding.chatBtn.setOnClickListener(object : OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                if (mAnchorCache.get(mAnchorId) == null) {
                    getAnchorDetials(2, true)
                } else {
                    mAnchorCache.get(mAnchorId)!!.run {
                        C2CChatActivity.startC2CChatActivity(mContext, imAccount, nickname, avatar)
                    }
                }
            }

        })
    }

    override fun initData() {
        // getLongExtra returns -1 when the extra is missing, and any id of zero or less closes the
        // screen.
        mAnchorId = intent.getLongExtra(PARAM_ID, -1)

        if (mAnchorId <= 0) {
            finish()
            return
        }
        // A cached profile is drawn at once and refreshed silently with flag 0 and no loader. A
        // cache miss fetches with the loader shown.
        mAnchorCache.get(mAnchorId)?.let {
            showAnchorInfo(it)
            getAnchorDetials(0, false)
        } ?: getAnchorDetials(0, true)
    }

    private fun showAnchorInfo(anchorUser: AnchorUserBean) {
        //展示相册
        showPhotos(anchorUser)
        //展示主播简略信息
        showAnchorBase(anchorUser)
    }

    /**
     * gender 1 gives a persian-rose age badge, and any other value gives aquamarine. The video
     * button shows only for anchorService 0 or 2. isFollow 0 shows "follow" and 1 shows
     * "unfollow"; any other value hides both buttons.
     */
    private fun showAnchorBase(anchorUser: AnchorUserBean): Unit = anchorUser.run {
        mBinding.nicknameTv.text = nickname
        mBinding.idTv.text = String.format(getString(R.string.id_label), id)
        mBinding.levelLayout.setLayoutBackground(LevelColorUtils.getColor(mContext, grade, 0))
        mBinding.levelTv.text = "LV$grade"
        mBinding.ageTv.text = age.toString()
        mBinding.ageLayout.setLayoutBackground(
            if (gender == 1) {
                ContextCompat.getColor(mContext, R.color.color_persian_rose)
            } else {
                ContextCompat.getColor(mContext, R.color.color_aquamarine)
            }
        )
        mBinding.fansCountTv.text = fansCount.toString()
        showOnlineState(onlineStatus)
        GlideLoadManager.getInstance().displayImageForView(
            mBinding.nationFlagIv,
            nationFlag,
            R.mipmap.ic_flag_placeholder
        )
        mBinding.nationTv.text = nation
        mBinding.videoCallBtn.visibility =
            if (anchorService == 0 || anchorService == 2) View.VISIBLE else View.GONE
        mBinding.videoPriceTv.text =
            String.format(getString(R.string.call_price_unit), callPrice)

        mBinding.languageFlowLayout.setAdapter(AnchorDetailsLanguageTagAdapter(languages))
        mBinding.introTv.text = intro
        mBinding.addFollowBtn.visibility = if (isFollow == 0) View.VISIBLE else View.GONE
        mBinding.unfollowBtn.visibility = if (isFollow == 1) View.VISIBLE else View.GONE
    }

    /**
     * 0 shows the online icon and 2 the busy icon; every other value, including unknown ones,
     * shows the offline icon.
     */
    private fun showOnlineState(onlineState: Int) {
        when (onlineState) {
            0 -> {//在线
                mBinding.onlineStateIv.setImageResource(R.drawable.ic_anchor_details_online)
            }
            2 -> {//忙碌
                mBinding.onlineStateIv.setImageResource(R.drawable.ic_anchor_details_busy)
            }
            else -> {//离线
                mBinding.onlineStateIv.setImageResource(R.drawable.ic_anchor_details_offline)
            }
        }
    }

    /**
     * When photos is null or empty, the banner shows a single-item list holding the avatar. The
     * banner's lifecycle is bound to this activity.
     */
    private fun showPhotos(anchorUser: AnchorUserBean): Unit = anchorUser.run {
        mBinding.banner.addBannerLifecycleObserver(this@AnchorDetailsActivity).setAdapter(
            AnchorPhotoAdapter(
                if (photos.isNullOrEmpty()) mutableListOf(avatar) else photos!!
            )
        )
            .setIndicator(CircleIndicator(mContext))
    }

    /**
     * The items come from report_block_arr; normalBottomDialogItemClick treats position 0 as
     * report and position 1 as block.
     */
    private fun showMoreSheetDialog() {
        val subBtnList = resources.getStringArray(R.array.report_block_arr)
        val cancelBtn = getString(R.string.app_cancel)
        NormalSheetBottomDialog.showDialogInActivity(
            "",
            subBtnList,
            cancelBtn,
            supportFragmentManager,
            DIALOG_ID_MORE,
            "dialog_more",
            R.color.color_unread_red,
            R.color.color_malachite

        )
    }

    /**
     * In the report sheet, position indexes mReportTypeListCache, so that cache must list the
     * reasons in the same order as the sheet shown.
     */
    override fun normalBottomDialogItemClick(dialogId: Int, position: Int, itemText: String) {
        if (dialogId == DIALOG_ID_MORE) {
            //展示更多 举报用户或则拉黑用户
            if (position == 0) {
                //举报用户，首先检查缓存是否存在，不存在，则重新到服务端获取
                if (ReportUserRequest.mReportTypeListCache.isNullOrEmpty()) {
                    getReportList()
                } else {
                    showReportListDialog(ReportUserRequest.mReportTypeListCache!!)
                }
            } else if (position == 1) {//拉黑用户

                // Blocking goes straight to the server with no confirmation step.
                blockUser(mAnchorId)
            }
        } else if (dialogId == DIALOG_ID_REPORT_LIST) {//展示举报理由
            reportUser(mAnchorId, ReportUserRequest.mReportTypeListCache!![position].id)
        }
    }

    private fun showReportListDialog(reportList: List<ReportTypeBean>) {
        val reportTitle = getString(R.string.report_reason_list_dialog_title)
        // The reasons keep the list order, so a clicked position maps back to the same entry when
        // reportUser is called.
        val reportListStr = reportList.map { it.reason }.toTypedArray()
        val cancelBtn = getString(R.string.app_cancel)
        NormalSheetBottomDialog.showDialogInActivity(
            reportTitle,
            reportListStr,
            cancelBtn,
            supportFragmentManager,
            DIALOG_ID_REPORT_LIST,
            "dialog_report_list",
            R.color.color_unread_red,
            R.color.color_malachite
        )
    }

    /**
     * mFlag is set before the request so the details observer knows what to resume. With isShow
     * false no loader appears, although the observer still calls dismissLoading.
     */
    private fun getAnchorDetials(flag: Int, isShow: Boolean) {
        mFlag = flag
        if (isShow) {
            showLoading()
        }
        mViewModel.accountRequest.getAnchorDetails(mAnchorId)
    }

    private fun addFollow(userId: Long) {
        mViewModel.followRequest.addFollow(userId)
    }

    private fun deleteFollow(userId: Long) {
        mViewModel.followRequest.deleteFollow(userId)

    }

    /**
     * Needs the shared user details to be loaded, since its id is read with !!. The room id
     * arrives through roomNameResult.
     */
    private fun createRoom(anchorUserId: Long) {
        showLoading()
        mViewModel.videoCallRequest.createRoom(
            anchorUserId,
            mShareViewModel.userDetailsLiveData.value!!.id,
            5
        )
    }

    private fun reportUser(userId: Long, typeId: Long) {
        showLoading()
        mViewModel.reportUserRequest.reportUser(userId, typeId)
    }

    private fun blockUser(userId: Long) {
        showLoading()
        mViewModel.reportUserRequest.blockUser(userId)
    }

    private fun getReportList() {
        showLoading()
        mViewModel.reportUserRequest.getReportTypeList()
    }

    /**
     * Only forwards to the interface's default handling; cancelling either sheet does nothing else
     * here.
     */
    override fun normalBottomDialogCancelClick(dialogId: Int) {
        super.normalBottomDialogCancelClick(dialogId)
    }
}
