/*
 * Shows the screen seen after a live stream ends, with the anchor's profile, follow controls and a
 * two-column grid of other live rooms. initData reads the anchor id from the launching intent,
 * then requests the anchor details and the live list; the results come back through the view-model
 * observers registered in initObserver. Follow and unfollow clicks swap the two buttons at once
 * and send the request, and the observers swap them back only if that request fails. If the
 * details request fails, the screen closes after a short delay.
 */
package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.quamelio.basemodule.glide.GlideLoadManager
import com.quamelio.basemodule.utils.ItemSpacingDecoration
import com.galrirex.livechat.R
import com.galrirex.livechat.adapter.LiveHotListAdapter
import com.galrirex.livechat.bean.AnchorUserBean
import com.galrirex.livechat.databinding.ActivityLiveEndBinding
import com.galrirex.livechat.ext.ViewExt
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.utils.LevelColorUtils
import com.galrirex.livechat.viewmodel.LiveEndViewModel

class LiveEndActivity : BaseActivity<ActivityLiveEndBinding, LiveEndViewModel>() {

    companion object {

        /**
         * Intent extra key that is written by startLiveEndActivity and read back by initData.
         */
        private const val PARAM_ANCHOR_ID = "anchor_id"

        fun startLiveEndActivity(context: Context, anchorId: Long) {
            val intent = Intent(context, LiveEndActivity::class.java)
            intent.putExtra(PARAM_ANCHOR_ID, anchorId)
            context.startActivity(intent)
        }
    }

    /**
     * -1 means no anchor, which matches the default used when the extra is read in initData.
     */
    private var mAnchorId = -1L
    private val mHotAdapter: LiveHotListAdapter by lazy { LiveHotListAdapter() }

    override fun initObserver() {
        // dismissLoading pairs with the showLoading call in getAnchorDetails.
        mViewModel.accountRequest.anchorDetailsResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                // data!! assumes that a successful response always carries an anchor, so a null
                // here would throw.
                showAnchorInfo(it.data!!)
            } else {
                toast(it.responseStatus.message)
                // The 1500 ms delay leaves the error toast visible before the screen closes.
                mBinding.root.postDelayed({ finish() }, 1500)
            }
        }

        mViewModel.liveRequest.liveListResult.observe(this) {
            if (it.responseStatus.success) {
                if (!it.data.isNullOrEmpty()) {
                    // A null or empty list leaves the adapter's current items unchanged; otherwise
                    // the rooms are shown in random order.
                    mHotAdapter.refreshData(it.data!!.shuffled().toMutableList())
                }
            } else {
                toast(it.responseStatus.message)
            }
            // Runs on both success and failure, so the recommend section is hidden whenever the
            // adapter has no items.
            showEmptyView()
        }

        // On failure, revert the button state set when the button was clicked
        mViewModel.followRequest.addFollowResult.observe(this) {
            if (it.responseStatus.success) {
                toast(getString(R.string.app_success))
            } else {
                toast(it.responseStatus.message)
                mBinding.addFollowBtn.visibility = View.VISIBLE
                mBinding.unfollowBtn.visibility = View.GONE
            }
        }
        // Mirrors addFollowResult: on failure the unfollow button is shown again, since the click
        // had already hidden it.
        mViewModel.followRequest.deleteFollowResult.observe(this) {
            if (it.responseStatus.success) {
                toast(getString(R.string.app_success))
            } else {
                toast(it.responseStatus.message)
                mBinding.addFollowBtn.visibility = View.GONE
                mBinding.unfollowBtn.visibility = View.VISIBLE
            }
        }
    }

    override fun initListener() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                onBackPressed()
            }
        })

        // The buttons swap before the server answers, and addFollowResult undoes the swap on
        // failure.
        mBinding.addFollowBtn.setOnClickListener(object: ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                addFollow(mAnchorId)
                mBinding.addFollowBtn.visibility = View.GONE
                mBinding.unfollowBtn.visibility = View.VISIBLE
            }
        })

        mBinding.unfollowBtn.setOnClickListener(object: ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                deleteFollow(mAnchorId)
                mBinding.addFollowBtn.visibility = View.VISIBLE
                mBinding.unfollowBtn.visibility = View.GONE
            }
        })
    }

    override fun initData() {
        // A missing extra yields -1, and the screen then closes before any request is made.
        mAnchorId = intent.getLongExtra(PARAM_ANCHOR_ID, -1)
        if (mAnchorId == -1L) {
            finish()
            return
        }
        initRecyclerView()
        getAnchorDetails()
        refreshData()
    }

    private fun initRecyclerView() {
        // Two columns, scrolling vertically.
        mBinding.recyclerView.layoutManager = GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false)
        // Uses the same 8dp value for both spacing arguments.
        mBinding.recyclerView.addItemDecoration(
            ItemSpacingDecoration(
                resources.getDimension(R.dimen.dp_8).toInt(),
                resources.getDimension(R.dimen.dp_8).toInt(),
                false
            )
        )
        mBinding.recyclerView.adapter = mHotAdapter
        // Tapping a room opens LiveRoomActivity for that item.
        mHotAdapter.setMLiveRoomItemCallback { item, _ ->
            LiveRoomActivity.startLiveRoomActivity(mContext, item)
        }
    }


    private fun initBulrBackground(anchor: AnchorUserBean) {
        GlideLoadManager.getInstance().displayImageBlurForView(
            mBinding.bgIv,
            anchor.avatar,
            true,
            R.drawable.shape_call_end_root_layout_bg
        )
    }

    private fun showAnchorInfo(anchor: AnchorUserBean) {
        initBulrBackground(anchor)
        GlideLoadManager.getInstance().displayImageForView(mBinding.avatarCiv, anchor.avatar)
        // The color depends on the anchor's grade, with transparent as the fallback, and it is
        // shared by the avatar border and the level badge.
        val levelBgColor: Int = LevelColorUtils.getColor(mContext, anchor.grade, Color.TRANSPARENT)
        mBinding.avatarCiv.setBorderColor(levelBgColor)
        mBinding.levelLayout.setLayoutBackground(levelBgColor)
        mBinding.levelTv.text = "LV" + anchor.grade
        mBinding.nicknameTv.text = anchor.nickname
        mBinding.fansNumTv.text = anchor.fansCount.toString() + getString(R.string.fans)
        // isFollow 0 shows only the follow button and 1 shows only the unfollow button; any other
        // value hides both.
        mBinding.addFollowBtn.visibility = if (anchor.isFollow == 0) View.VISIBLE else View.GONE
        mBinding.unfollowBtn.visibility = if (anchor.isFollow == 1) View.VISIBLE else View.GONE
    }

    private fun getAnchorDetails() {
        // The loading indicator is dismissed in the anchorDetailsResult observer, whatever the
        // outcome.
        showLoading()
        mViewModel.accountRequest.getAnchorDetails(mAnchorId)
    }

    private fun refreshData() {
        // Called with 0; the result arrives in the liveListResult observer.
        mViewModel.liveRequest.refreshLiveList(0)
    }

    private fun showEmptyView() {
        // For example, itemCount 0 sets GONE and itemCount 4 sets VISIBLE.
        mBinding.recommendLayout.visibility = if (mHotAdapter.itemCount > 0) View.VISIBLE else View.GONE
    }

    private fun addFollow(userId: Long) {
        mViewModel.followRequest.addFollow(userId)
    }

    private fun deleteFollow(userId: Long) {
        mViewModel.followRequest.deleteFollow(userId)
    }
}
