/*
 * Shows a two-column grid of anchors with pull-to-refresh and load-more, and starts one-to-one
 * video calls from it. A refresh sets mRefreshing, so the single anchorListResult observer knows
 * whether to replace the list or append to it, and which loading indicator to close. The empty
 * view is updated after every list result. A call click stores the anchor in mTargetAnchor and
 * asks the view model for a room; the roomNameResult observer then sends an IM signaling invite
 * and, once the invite succeeds, opens VideoCallActivity.
 */
package com.galrirex.livechat.ui.fragment.live

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.quamelio.basemodule.utils.ItemSpacingDecoration
import com.scwang.smart.refresh.layout.util.SmartUtil
import com.galrirex.livechat.R
import com.galrirex.livechat.adapter.LivePrivateListAdapter
import com.galrirex.livechat.bean.AnchorUserBean
import com.galrirex.livechat.bean.InviterInfo
import com.galrirex.livechat.databinding.FragmentLivePrivateBinding
import com.galrirex.livechat.im.IMUtils
import com.galrirex.livechat.ui.activity.AnchorDetailsActivity
import com.galrirex.livechat.ui.activity.VideoCallActivity
import com.galrirex.livechat.ui.base.BaseFragment
import com.galrirex.livechat.utils.StatusBarUtils
import com.galrirex.livechat.viewmodel.LiveViewModel
import com.tencent.imsdk.v2.V2TIMCallback
import androidx.recyclerview.widget.GridLayoutManager
import com.galrirex.livechat.bean.VideoCallDataBean

class LivePrivateFragment : BaseFragment<FragmentLivePrivateBinding, LiveViewModel>() {

    private val mAnchorAdapter: LivePrivateListAdapter by lazy {
        LivePrivateListAdapter()
    }

    /**
     * True only between refreshData and the next list result; load-more leaves it false, so any
     * result that arrives without a pending refresh is appended as a new page.
     */
    private var mRefreshing = false
    /**
     * Invite id returned by the signaling call, read in its success callback to build the call
     * data.
     */
    private var mInviteId: String? = null
    /**
     * Anchor chosen by the last video-call click; the room result observer needs this set before
     * createRoom runs.
     */
    private var mTargetAnchor: AnchorUserBean? = null

    companion object {
        fun newInstance() = LivePrivateFragment().apply {
            arguments = Bundle()
        }
    }

    override fun initObserver() {
        mViewModel.liveRequest.anchorListResult.observe(viewLifecycleOwner) {
            if (it.responseStatus.success) {
                if (mRefreshing) {
                    mBinding?.srlLayout?.finishRefresh()
                    mAnchorAdapter.refreshData(it.data)
                } else {
                    mBinding?.srlLayout?.finishLoadMore()
                    mAnchorAdapter.addData(it.data)
                }
            } else {
                if (mRefreshing) {
                    mBinding?.srlLayout?.finishRefresh()
                } else {
                    mBinding?.srlLayout?.finishLoadMore()
                }
                toast(it.responseStatus.message)
            }
            // Reset after both success and failure, so that the next load-more is not mistaken for
            // a refresh.
            mRefreshing = false
            showEmptyView()
        }
        mViewModel.videoCallRequest.roomNameResult.observe(viewLifecycleOwner) {
            dismissLoading()
            if (it.responseStatus.success) {
                // The caller's details come from the shared view model and must already be loaded
                // here.
                val clientUserBean = mShareViewModel.userDetailsLiveData.value!!
                val inviterInfo = InviterInfo(
                    clientUserBean.id,
                    clientUserBean.avatar,
                    clientUserBean.nickname,
                    0,
                    clientUserBean.grade,
                    0,
                    clientUserBean.imAccount
                )
                val roomId = it.data!!.roomId
                // The invite goes to the anchor's IM account and carries the room id and the
                // caller's details; its returned id is kept in mInviteId.
                mInviteId = IMUtils.getInstance().signalingListener.inviteVideoCallUser(
                    mTargetAnchor!!.imAccount,
                    it.data!!.roomId,
                    inviterInfo,
                    object : V2TIMCallback {
                        override fun onSuccess() {
                            // On success, the call screen gets the anchor's details, including
                            // callPrice, along with the invite id, the room id and the current
                            // time in milliseconds.
                            val myInviterInfo = InviterInfo(
                                mTargetAnchor!!.id,
                                mTargetAnchor!!.avatar,
                                mTargetAnchor!!.nickname,
                                mTargetAnchor!!.callPrice,
                                mTargetAnchor!!.grade,
                                0,
                                mTargetAnchor!!.imAccount
                            )
                            val bean =
                                VideoCallDataBean(mInviteId!!, roomId, System.currentTimeMillis(), myInviterInfo)
                            VideoCallActivity.startVideoCallActivity(requireActivity(), bean, false)
                        }

                        override fun onError(code: Int, desc: String?) {
                            toast(desc.orEmpty())
                        }
                    }
                )
            } else {
                toast(it.responseStatus.message)
                // Besides the toast, a failure with code 666666 also opens the
                // insufficient-balance dialog, passing 6.
                if (it.responseStatus.code == 666666) {
                    showInsufficientBalanceDialog(6)
                }
            }
        }
    }

    override fun initListener() {
        mBinding?.apply {
            // The top margin changes only when the params are FrameLayout.LayoutParams; it is the
            // status bar height plus 16dp, so a 72 px bar at density 3 gives 72 + 48 = 120 px.
            mBinding?.srlLayout!!.layoutParams = (srlLayout.layoutParams as? FrameLayout.LayoutParams)?.also {
                it.topMargin = StatusBarUtils.getHeight(requireActivity()) + SmartUtil.dp2px(16f)
            }
            mBinding?.srlLayout!!.setOnRefreshListener {
                refreshData()
            }
            mBinding?.srlLayout!!.setOnLoadMoreListener {
                loadMoreData()
            }
        }
    }

    override fun initData() {
        trackEvent("clubpage_private_arrive")

        initRecyclerView()
        autoLoad()
    }

    private fun initRecyclerView() = mBinding?.apply {
        recyclerView.layoutManager = GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(
            ItemSpacingDecoration(
                resources.getDimension(R.dimen.dp_8).toInt(),
                resources.getDimension(R.dimen.dp_8).toInt(),
                false
            )
        )
        recyclerView.adapter = mAnchorAdapter
        mAnchorAdapter.mAnchorItemCallback = object : LivePrivateListAdapter.OnLivePrivateAnchorItemCallback {
            override fun onAnchorItemClick(anchorUser: AnchorUserBean, position: Int) {
                AnchorDetailsActivity.startAnchorDetailsActivity(mContext, anchorUser.id)

                // Only the first 20 positions are tracked, each with a 1-based suffix: position 0
                // logs clubpage_private_click_list1 and position 19 logs
                // clubpage_private_click_list20.
                if (position<20) {
                    trackEvent("clubpage_private_click_list${position+1}")
                }
            }

            override fun onAnchorVideoCallClick(anchorUser: AnchorUserBean) {
                // Stored first because the room result arrives asynchronously and its observer
                // reads this field.
                mTargetAnchor = anchorUser
                createRoom(anchorUser.id)
            }
        }
    }

    private fun autoLoad() {
        // Starts the refresh through the layout, so that its refresh listener calls refreshData
        // and sets mRefreshing.
        mBinding?.srlLayout?.autoRefresh()
    }

    private fun refreshData() {
        mRefreshing = true
        mViewModel.liveRequest.refreshAnchorList()
    }

    private fun loadMoreData() {
        // Leaves mRefreshing untouched, so the next result is appended.
        mViewModel.liveRequest.loadMoreAnchorList()
    }

    /**
     * 1对1视频呼叫
     */
    private fun createRoom(anchorUserId: Long) {
        showLoading()
        // Requests a room for the anchor and the current user, with the fixed value 4; the loading
        // indicator stays up until roomNameResult arrives.
        mViewModel.videoCallRequest.createRoom(
            anchorUserId,
            mShareViewModel.userDetailsLiveData.value!!.id,
            4
        )
    }

    private fun showEmptyView() {
        mBinding?.emptyView?.apply {
            // Runs after every list result, so the empty view also shows when a failed refresh
            // leaves nothing loaded.
            visibility = if (mAnchorAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }
}
