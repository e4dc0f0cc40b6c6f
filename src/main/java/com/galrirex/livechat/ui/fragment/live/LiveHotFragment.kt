/*
 * Shows a two-column grid of live rooms with pull-to-refresh and load-more, and for the
 * non-private tab also a banner. The LIVE_LIST_TAG argument selects the tab: PRIVATE gives
 * liveType 1, any other value gives 0. The refresh and load-more listeners call LiveViewModel's
 * liveRequest, and initObserver handles the results. mRefreshing tells the list observer whether a
 * result replaces the list or is appended to it. initData starts with an automatic refresh, and
 * the empty view is updated after every list result.
 */
package com.galrirex.livechat.ui.fragment.live

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.quamelio.basemodule.utils.ItemSpacingDecoration
import com.galrirex.livechat.R
import com.galrirex.livechat.adapter.LiveHotBannerAdapter
import com.galrirex.livechat.adapter.LiveHotListAdapter
import com.galrirex.livechat.bean.BannerDataBean
import com.galrirex.livechat.databinding.FragmentLiveHotBinding
import com.galrirex.livechat.ext.ViewExt
import com.galrirex.livechat.ui.activity.LiveRoomActivity
import com.galrirex.livechat.ui.base.BaseFragment
import com.galrirex.livechat.viewmodel.LiveViewModel
import com.youth.banner.indicator.RectangleIndicator
import java.util.concurrent.atomic.AtomicInteger

class LiveHotFragment : BaseFragment<FragmentLiveHotBinding, LiveViewModel>() {

    private val mHotAdapter: LiveHotListAdapter by lazy { LiveHotListAdapter() }

    /**
     * Passed as the query type to both list requests; the banner is requested only when it is 0.
     */
    private var liveType: Int = 0 // 是否是私密直播间
    /**
     * Set by refreshData and cleared by resetRefresh.
     */
    private var mRefreshing: Boolean = false
    private var mRequstCount = AtomicInteger(0)

    override fun initObserver() {
        // Without arguments or a tag, liveType stays 0 and the adapter keeps its default tab flag.
        arguments?.apply {
            getString(LIVE_LIST_TAG).apply {
                if (this != null) {
                    this@LiveHotFragment.liveType = when (this) {
                        PRIVATE -> 1
                        else -> 0
                    }
                    this@LiveHotFragment.mHotAdapter.isPrivateTab = this == PRIVATE
                }
            }
        }
        with(mViewModel.liveRequest) {
            // Any banner result, successful or not, ends the refresh indicator and clears
            // mRefreshing.
            this.liveBannerResult.observe(viewLifecycleOwner) {
                if (it.responseStatus.success) {
                    showBannerData(it.data)
                } else {
                    toast(it.responseStatus.message)
                }
                resetRefresh()
            }
            this.liveListResult.observe(viewLifecycleOwner) {
                if (it.responseStatus.success) {
                    if (mRefreshing) {
                        resetRefresh()
                        mHotAdapter.refreshData(it.data)
                        // The hot tab's banner follows each refresh of its list; asked for at the
                        // same time, its answer would end the refresh before the list came.
                        if (liveType == 0) getBannerData()
                    } else {
                        mBinding?.srlLayout?.finishLoadMore()
                        mHotAdapter.addData(it.data)
                    }
                } else {
                    // On failure only the active indicator is finished; the data already shown is
                    // kept.
                    if (mRefreshing) {
                        resetRefresh()
                    } else {
                        mBinding?.srlLayout?.finishLoadMore()
                    }
                    toast(it.responseStatus.message)
                }
                // Runs after both success and failure, so the empty view tracks the adapter's
                // current item count.
                showEmptyView()
            }
        }
    }

    override fun initListener() {
        mBinding?.run {
            this.srlLayout.apply {
                this.setOnRefreshListener {
                    // liveType is read when the gesture fires, so the query type follows the tab
                    // argument.
                    refreshData(this@LiveHotFragment.liveType)
                }
                this.setOnLoadMoreListener {
                    loadMoreData(this@LiveHotFragment.liveType)
                }
            }
            this.clubBtn.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
                override fun onDebouncingClick(v: View) {
                    // Only posts to the shared view model; switching to the club tab is left to
                    // its observers.
                    mShareViewModel.mJumpClubTabLiveData.postValue(true)
                }
            })
        }
    }

    override fun initData() {
        initRecyclerView()
        // The adapter is attached before the first load, so the first result has a list to fill.
        autoLoad()
    }

    private fun initRecyclerView() {
        mBinding?.run {
            this.recyclerView.apply {
                this.layoutManager = GridLayoutManager(this@LiveHotFragment.mContext, 2, GridLayoutManager.VERTICAL, false)
                val hSpace = this@LiveHotFragment.resources.getDimension(R.dimen.dp_8).toInt()
                val vSpace = this@LiveHotFragment.resources.getDimension(R.dimen.dp_8).toInt()
                this.addItemDecoration(ItemSpacingDecoration(hSpace, vSpace, false))
                this.adapter = mHotAdapter
                mHotAdapter.setMLiveRoomItemCallback { liveRoomData, position ->
                    LiveRoomActivity.startLiveRoomActivity(mContext, liveRoomData)
                    // event_hot_openroom: 热门-打开第['' ,1-20]间直播
                    if (position < 20) {
                        // position is zero-based, so position 0 logs event_hot_openroom_1 and
                        // position 19 logs _20; positions from 20 up are not tracked.
                        trackEvent("event_hot_openroom_${position+1}")
                    }
                }
            }
        }
    }

    private fun showBannerData(data: List<BannerDataBean>?) {
        // Null data leaves the banner area as it was; any non-null list, even an empty one, makes
        // it visible.
        data?.apply {
            val bannerAdapter = LiveHotBannerAdapter(this)
            bannerAdapter.mCallback = { _, position ->
                // event_banner_clickbanner: banner-点击第['', 1-banner个数]个
                trackEvent("event_banner_clickbanner_${position + 1}")
            }
            mBinding?.bannerParentLayout?.visibility = View.VISIBLE
            mBinding!!.banner.addBannerLifecycleObserver(viewLifecycleOwner) // 添加生命周期观察者
                .setAdapter(bannerAdapter)
                .setIndicator(RectangleIndicator(mContext))
        }
    }

    private fun autoLoad() {
        // Starts the refresh layout's refresh, which the listener from initListener turns into
        // refreshData.
        mBinding?.srlLayout?.autoRefresh()
    }

    private fun resetRefresh() {
        mRefreshing = false
        mBinding?.srlLayout?.finishRefresh()
    }

    private fun refreshData(queryType: Int) {
        mRequstCount.set(0)
        // Marked before the request so that the answer is handled as a refresh.
        mRefreshing = true
        mViewModel.liveRequest.refreshLiveList(queryType)
    }

    private fun loadMoreData(queryType: Int) {
        mViewModel.liveRequest.loadMoreLiveList(queryType)
    }

    private fun getBannerData() {
        mViewModel.liveRequest.getLiveHotBanner()
    }

    private fun showEmptyView() {
        // Shown only when the adapter holds no items.
        mBinding?.emptyView?.visibility = if (mHotAdapter.itemCount == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    companion object {
        const val LIVE_LIST_TAG = "live_list_tag"

        const val HOT = "hot"
        const val PRIVATE = "private"


        /**
         * Callers pass HOT or PRIVATE; any other string behaves like HOT.
         */
        fun newInstance(tag: String): LiveHotFragment {
            val args = Bundle()
            args.putString(LIVE_LIST_TAG, tag)
            val fragment = LiveHotFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
