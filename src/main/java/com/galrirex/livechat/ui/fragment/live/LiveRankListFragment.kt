/*
 * Shows either a gift-rank list or an audience list for one live channel, picked by the type
 * argument, with pull-to-refresh and load-more sending requests through LiveViewModel. initData
 * reads the arguments, binds the matching adapter and starts an automatic refresh. The refresh and
 * load-more listeners call the matching request. Both observed results arrive in handleDataResult,
 * which replaces or appends adapter data, closes the indicator and toggles the empty view. Tapping
 * an item hands it to the parent fragment manager as a fragment result.
 */
package com.galrirex.livechat.ui.fragment.live

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.net.result.DataResult
import com.galrirex.livechat.adapter.LiveAudienceListAdapter
import com.galrirex.livechat.adapter.LiveRankListAdapter
import com.galrirex.livechat.bean.LiveRankAudienceBean
import com.galrirex.livechat.databinding.FragmentLiveRankListBinding
import com.galrirex.livechat.ui.base.BaseFragment
import com.galrirex.livechat.viewmodel.LiveViewModel

class LiveRankListFragment : BaseFragment<FragmentLiveRankListBinding, LiveViewModel>() {

    private var mType: Int = TYPE_RANK
    private lateinit var mLiveChannelName: String
    private val mRankAdapter by lazy {
        LiveRankListAdapter()
    }
    private val mAudienceListAdapter by lazy {
        LiveAudienceListAdapter()
    }
    /**
     * Set true by refreshData and cleared after the next result arrives; it decides whether that
     * result replaces the list or is appended to it, and which indicator to close.
     */
    private var mRefreshing = false

    companion object {

        const val TYPE_RANK = 1
        const val TYPE_AUDIENCE = 2

        const val PARAM_TYPE = "param_type"
        const val PARAM_LIVE_CHANNLE_NAME = "param_live_channle_name"

        /**
         * Callers should build the fragment here, so that both the list type and the channel name
         * are present in its arguments.
         */
        fun newInstance(type: Int, liveChannelName: String): LiveRankListFragment {
            val args = Bundle().apply {
                putInt(PARAM_TYPE, type)
                putString(PARAM_LIVE_CHANNLE_NAME, liveChannelName)
            }
            return LiveRankListFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Both LiveData sources feed one handler, and it picks the adapter by mType, not by which
     * source emitted the result.
     */
    override fun initObserver() {
        mViewModel.liveRequest.liveRankResult.observe(viewLifecycleOwner) {
            handleDataResult(it)
        }
        mViewModel.liveRequest.liveAudiencesResult.observe(viewLifecycleOwner) {
            handleDataResult(it)
        }
    }

    /**
     * On failure the adapter keeps its current items; only the indicator is closed and the server
     * message is shown as a toast.
     */
    private fun handleDataResult(result: DataResult<List<LiveRankAudienceBean>>) {
        if (result.responseStatus.success) {
            if (mRefreshing) {
                mBinding?.srlLayout?.finishRefresh()
                if (mType == TYPE_RANK) {
                    mRankAdapter.refreshData(result.data)
                } else {
                    mAudienceListAdapter.refreshData(result.data)
                }
            } else {
                mBinding?.srlLayout?.finishLoadMore()
                if (mType == TYPE_RANK) {
                    mRankAdapter.addData(result.data)
                } else {
                    mAudienceListAdapter.addData(result.data)
                }
            }
        } else {
            if (mRefreshing) {
                mBinding?.srlLayout?.finishRefresh()
            } else {
                mBinding?.srlLayout?.finishLoadMore()
            }
            toast(result.responseStatus.message)
        }
        // Resetting here means any later result that does not follow refreshData is appended as a
        // load-more page.
        mRefreshing = false
        showEmptyView()
    }

    override fun initListener() {
        mBinding?.srlLayout?.setOnRefreshListener {
            refreshData()
        }
        mBinding?.srlLayout?.setOnLoadMoreListener {
            loadMoreData()
        }
    }

    override fun initData() {
        arguments?.let {
            mType = it.getInt(PARAM_TYPE, TYPE_RANK)
            // Without arguments this lateinit field stays unset, and the first request throws
            // UninitializedPropertyAccessException.
            mLiveChannelName = it.getString(PARAM_LIVE_CHANNLE_NAME, "")
        }
        initRecyclerView()
        // autoRefresh runs the refresh listener, which leads to refreshData, so the first page
        // goes through the same path as a manual pull.
        autoLoad()
        // Load-more stays off, so only pull-to-refresh can fetch data unless something else
        // enables it again.
        mBinding?.srlLayout?.setEnableLoadMore(false)
    }

    private fun initRecyclerView() {
        mBinding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            if (mType == TYPE_RANK) {
                recyclerView.adapter = mRankAdapter
                mRankAdapter.mOnItemClickListener = {
                    onItemClick(it)
                }
            } else {
                recyclerView.adapter = mAudienceListAdapter
                mAudienceListAdapter.mOnItemClickListener = {
                    onItemClick(it)
                }
            }
        }
    }

    /**
     * A parent listening for the "item_rank_audience" key receives the tapped bean under
     * "item_data".
     */
    private fun onItemClick(liveRankAudienceBean: LiveRankAudienceBean) {
        parentFragmentManager.setFragmentResult(
            "item_rank_audience", bundleOf("item_data" to liveRankAudienceBean)
        )
    }

    private fun autoLoad() {
        mBinding!!.srlLayout.autoRefresh()
    }

    private fun refreshData() {
        mRefreshing = true
        if (mType == TYPE_RANK) {
            refreshRankData()
        } else {
            refreshAudienceData()
        }
    }

    private fun loadMoreData() {
        if (mType == TYPE_RANK) {
            loadMoreRankData()
        } else {
            loadMoreAudienceData()
        }
    }

    private fun refreshRankData() {
        mViewModel.liveRequest.refreshLiveRank(mLiveChannelName)
    }

    private fun loadMoreRankData() {
        mViewModel.liveRequest.loadMoreLiveRank(mLiveChannelName)
    }

    private fun refreshAudienceData() {
        mViewModel.liveRequest.refreshLiveAudiences(mLiveChannelName)
    }

    private fun loadMoreAudienceData() {
        mViewModel.liveRequest.loadMoreLiveAudiences(mLiveChannelName)
    }

    /**
     * The empty view tracks only the active adapter. For example, if the first refresh fails,
     * itemCount stays 0 and the empty view becomes visible.
     */
    private fun showEmptyView() {
        if (mType == TYPE_RANK) {
            mBinding?.emptyView?.visibility = if (mRankAdapter.itemCount == 0) View.VISIBLE else View.GONE
        } else {
            mBinding?.emptyView?.visibility = if (mAudienceListAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }
}
