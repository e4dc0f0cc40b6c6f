/*
 * Shows a list of users for one follow relationship, chosen by an integer type passed in the
 * launching intent, with pull-to-refresh and load-more paging. Both gestures ask the view model
 * for the local user's id and the type. One observer routes each list result to replace or append
 * adapter data, using the mRefreshing flag set by refreshData. Follow and unfollow taps flip the
 * row's isFollow at once and record its position. The follow result observers flip it back at that
 * position if the request fails.
 */
package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.galrirex.livechat.R
import com.galrirex.livechat.adapter.FollowListAdapter
import com.galrirex.livechat.bean.ClientUserBean
import com.galrirex.livechat.bean.FollowUserBean
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.viewmodel.FollowViewModel
import com.galrirex.livechat.databinding.ActivityFollowBinding

class FollowActivity : BaseActivity<ActivityFollowBinding, FollowViewModel>() {

    companion object {
        private const val PARAM_TYPE = "param_type"

        /**
         * The type defaults to 1. initData sets a title only for 1, 3 and 4, but any other value
         * is still sent unchanged to the list requests.
         */
        fun startFollowActivity(context: Context, type: Int = 1) {
            val intent = Intent(context, FollowActivity::class.java)
            intent.putExtra(PARAM_TYPE, type)
            context.startActivity(intent)
        }
    }

    private val mAdapter: FollowListAdapter by lazy { FollowListAdapter() }
    private var mType = 1
    /**
     * Set to true only by refreshData and cleared after every list result. A result that arrives
     * while it is false is treated as a next page and appended.
     */
    private var mRefreshing = false
    /**
     * Holds the row of the most recent follow or unfollow tap. It stays -1 until the first tap,
     * and the result observers read it to undo a failed change.
     */
    private var mCurPosition = -1

    override fun initObserver() {
        mViewModel.followRequest.followListResult.observe(this) {
            if (it.responseStatus.success) {
                // The spinner matching the request that produced this result is stopped. On
                // success, page data replaces the list or is appended to it.
                if (mRefreshing) {
                    mBinding.srlLayout.finishRefresh()
                    mAdapter.refreshData(it.data)
                } else {
                    mBinding.srlLayout.finishLoadMore()
                    mAdapter.addData(it.data)
                }
            } else {
                if (mRefreshing) {
                    mBinding.srlLayout.finishRefresh()
                } else {
                    mBinding.srlLayout.finishLoadMore()
                }
                this@FollowActivity.toast(it.responseStatus.message)
            }
            mRefreshing = false
            // Runs after both success and failure, so a failed first load with no rows still shows
            // the empty view.
            showEmptyView()
        }

        mViewModel.followRequest.addFollowResult.observe(this) {
            if (it.responseStatus.success) {
                this@FollowActivity.toast(getString(R.string.app_success))
            } else {
                this@FollowActivity.toast(it.responseStatus.message)
                // Undoes the isFollow = 1 set in onAddFollowClick, so the row matches the server
                // again.
                mAdapter.data[mCurPosition].isFollow = 0
                mAdapter.notifyItemChanged(mCurPosition)
            }
        }
        mViewModel.followRequest.deleteFollowResult.observe(this) {
            if (it.responseStatus.success) {
                this@FollowActivity.toast(getString(R.string.app_success))
            } else {
                this@FollowActivity.toast(it.responseStatus.message)
                // Undoes the isFollow = 0 set in onUnFollowClick.
                mAdapter.data[mCurPosition].isFollow = 1
                mAdapter.notifyItemChanged(mCurPosition)
            }
        }
    }

    override fun initListener() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                onBackPressed()
            }
        })
        mBinding.srlLayout.setOnRefreshListener { refreshData() }
        mBinding.srlLayout.setOnLoadMoreListener { loadMoreData() }
    }

    override fun initData() {
        mType = intent.getIntExtra(PARAM_TYPE, 1)
        when (mType) {
            1 -> {
                mBinding.titleBar.setTitle(getString(R.string.following))
            }
            3 -> {
                mBinding.titleBar.setTitle(getString(R.string.seen_me))
            }
            4 -> {
                mBinding.titleBar.setTitle(getString(R.string.friends))
            }
        }

        initRecyclerView()
        // The first page loads through the same refresh listener path as a manual pull, so
        // mRefreshing is set before the result arrives.
        autoLoad()
    }

    private fun initRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.mOnFollowListItemCallback = object : FollowListAdapter.OnFollowListItemCallback {
            override fun onAddFollowClick(followUserBean: FollowUserBean, position: Int) {
                // The row changes state before the server answers. The matching result observer
                // restores it on failure.
                mAdapter.notifyItemChanged(position)
                followUserBean.isFollow = 1
                mCurPosition = position
                addFollow(followUserBean)
            }

            override fun onUnFollowClick(followUserBean: FollowUserBean, position: Int) {
                mAdapter.notifyItemChanged(position)
                followUserBean.isFollow = 0
                mCurPosition = position
                unfollow(followUserBean)
            }
        }
    }

    private fun getLocalUser(): ClientUserBean {
        // Requires the shared user details to be loaded already. A null value throws here and
        // stops every list request.
        return mShareViewModel.userDetailsLiveData.value!!
    }

    private fun autoLoad() {
        mBinding.srlLayout.autoRefresh(250)
    }

    private fun refreshData() {
        mRefreshing = true
        mViewModel.followRequest.refreshFollowList(getLocalUser().id, mType)
    }

    private fun loadMoreData() {
        // Leaves mRefreshing false, so the observer appends this page rather than replacing the
        // list.
        mViewModel.followRequest.loadMoreFollowList(getLocalUser().id, mType)
    }

    private fun addFollow(userBean: FollowUserBean) {
        mViewModel.followRequest.addFollow(userBean.userId)
    }

    private fun unfollow(userBean: FollowUserBean) {
        mViewModel.followRequest.deleteFollow(userBean.userId)
    }

    private fun showEmptyView() {
        // For example, an itemCount of 0 shows the empty view, and any count of 1 or more hides
        // it.
        mBinding.emptyView.visibility = if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }
}
