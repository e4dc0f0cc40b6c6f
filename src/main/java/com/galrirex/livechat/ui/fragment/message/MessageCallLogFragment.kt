/*
 * Shows a pull-to-refresh list of call records and lets the user open a chat or place a video call
 * from each row. A refresh requests the call history, and the callLogResult observer fills the
 * adapter or sets an empty view. Tapping the call button starts a chain: fetch anchor details,
 * create a room, send an invitation through the IM signaling listener, then open the call screen.
 * mAnchorUser and mInviteId carry state between these asynchronous steps, so each step relies on
 * the one before it having set them.
 */
package com.galrirex.livechat.ui.fragment.message

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamelio.basemodule.utils.ItemSpacingDecoration
import com.scwang.smart.refresh.layout.util.SmartUtil
import com.galrirex.livechat.R
import com.galrirex.livechat.adapter.CallLogAdapter
import com.galrirex.livechat.bean.AnchorUserBean
import com.galrirex.livechat.bean.InviterInfo
import com.galrirex.livechat.bean.VideoCallDataBean
import com.galrirex.livechat.databinding.SimpleListBinding
import com.galrirex.livechat.im.IMUtils
import com.galrirex.livechat.ui.activity.C2CChatActivity
import com.galrirex.livechat.ui.activity.VideoCallActivity
import com.galrirex.livechat.ui.base.BaseFragment
import com.galrirex.livechat.ui.views.NormalEmptyView
import com.galrirex.livechat.viewmodel.LiveViewModel
import com.tencent.imsdk.v2.V2TIMCallback

class MessageCallLogFragment : BaseFragment<SimpleListBinding, LiveViewModel>() {

    /**
     * Set by the anchor-details observer and read with !! when the room is created, when the
     * invitation is sent and in the invite callback.
     */
    var mAnchorUser: AnchorUserBean? = null
    /**
     * Holds the id returned by inviteVideoCallUser, which onSuccess reads to build the call data.
     */
    var mInviteId: String? = null

    companion object {
        fun newInstance(): MessageCallLogFragment {
            val fragment = MessageCallLogFragment()
            // The bundle carries no keys, so the fragment needs no arguments.
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val callAdapter: CallLogAdapter by lazy { CallLogAdapter() }

    override fun initListener() {
        mBinding?.recyclerView?.let {
            it.adapter = callAdapter
            it.layoutManager = LinearLayoutManager(requireActivity())
            it.addItemDecoration(ItemSpacingDecoration(0, SmartUtil.dp2px(16f), false))
        }
        // The listener only sends the request; the list is filled and the spinner stopped in the
        // callLogResult observer.
        mBinding?.srlLayout?.setOnRefreshListener {
            mViewModel.videoCallRequest.getLiveHistoryRecord()
        }
        callAdapter.setOnItemChildClickListener { _, view, position ->
            val anchorInfo = callAdapter.data[position]
            when (view.id) {
                R.id.tvChat -> {
                    C2CChatActivity.startC2CChatActivity(mContext, anchorInfo.imAccount, anchorInfo.nickname, anchorInfo.avatar)
                }
                R.id.ivCall -> {
                    getAnchorDetails(anchorInfo.toUserId.toLong())
                }
            }
        }
    }

    /**
     * The spinner shown here spans the whole chain and is dismissed either on an anchor-details
     * failure or when the room result arrives.
     */
    private fun getAnchorDetails(anchorUserId: Long, isShowLoading: Boolean = true) {
        if (isShowLoading) {
            showLoading()
        }
        mViewModel.accountRequest.getAnchorDetails(anchorUserId)
    }


    /**
     * The caller id is read from the shared user details with !!, so those details must already be
     * loaded before a call is placed.
     */
    private fun createRoom(anchorUserId: Long) {
        mViewModel.videoCallRequest.createRoom(
            anchorUserId,
            mShareViewModel.userDetailsLiveData.value!!.id,
            1
        )
    }


    override fun initData() {
        // autoRefresh triggers the refresh listener above, so the first load takes the same path
        // as a manual pull.
        mBinding?.srlLayout?.autoRefresh()
    }

    override fun initObserver() {
        mViewModel.videoCallRequest.callLogResult.observe(this) {
            it?.let { result ->
                if (result.responseStatus.success) {
                    callAdapter.setNewInstance(result.data?.toMutableList())
                } else {
                    callAdapter.setEmptyView(NormalEmptyView(requireActivity()))
                }
                // Runs for both success and failure, so any non-null result stops the refresh
                // animation.
                mBinding?.srlLayout?.finishRefresh()
            }
        }
        mViewModel.accountRequest.anchorDetailsResult.observe(this) {
            if (it.responseStatus.success) {
                // Storing the anchor lets the room and invite steps read its id, IM account and
                // price.
                mAnchorUser = it.data!!
                createRoom(mAnchorUser!!.id)
            } else {
                dismissLoading()
                toast(it.responseStatus.message)
            }
        }
        // Loading ends here whatever the outcome, closing the spinner opened in getAnchorDetails.
        mViewModel.videoCallRequest.roomNameResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                val data = mShareViewModel.userDetailsLiveData.value
                // The caller is built from the signed-in user, with 0 in the slot where the
                // recipient puts its call price.
                val caller = InviterInfo(
                    data!!.id,
                    data.avatar,
                    data.nickname,
                    0,
                    data.grade,
                    data.isVip,
                    data.imAccount
                )
                // Captured once so the invite callback reuses the same room id.
                val roomId = it.data!!.roomId
                mInviteId = IMUtils.getInstance().signalingListener.inviteVideoCallUser(
                    mAnchorUser!!.imAccount,
                    it.data!!.roomId,
                    caller, object : V2TIMCallback {
                        override fun onSuccess() {
                            val recipient = InviterInfo(
                                mAnchorUser!!.id,
                                mAnchorUser!!.avatar,
                                mAnchorUser!!.nickname,
                                mAnchorUser!!.callPrice,
                                mAnchorUser!!.grade,
                                0,
                                mAnchorUser!!.imAccount
                            )

                            // The start time is taken when the invitation succeeds, not when the
                            // room was created.
                            val callData = VideoCallDataBean(mInviteId!!, roomId, System.currentTimeMillis() , recipient)
                            VideoCallActivity.startVideoCallActivity(requireActivity(), callData, false)
                        }

                        override fun onError(code: Int, desc: String?) {
                            toast(desc.orEmpty())
                        }

                    }
                )
            } else {
                toast(it.responseStatus.message)
                // Only code 666666 also opens the insufficient-balance dialog; other failures show
                // just the toast.
                if (it.responseStatus.code == 666666) {
                    showInsufficientBalanceDialog(3)
                }
            }

        }
    }


}
