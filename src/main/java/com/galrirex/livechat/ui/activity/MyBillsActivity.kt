/*
 * Shows a paged list of bill records with pull-to-refresh and load-more. The refresh layout's
 * listeners ask the view model's request for a page, and the observed bill record result either
 * replaces the adapter's data or is appended to it, depending on mRefreshing. Whichever indicator
 * was running is finished on success or failure, and after every result the empty view follows the
 * adapter's item count.
 */
package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.galrirex.livechat.adapter.MyBillsListAdapter
import com.galrirex.livechat.databinding.ActivityMyBillsBinding
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.viewmodel.RechargeViewModel

class MyBillsActivity : BaseActivity<ActivityMyBillsBinding, RechargeViewModel>() {
    companion object {
        fun startMyBillsActivity(context: Context, type: Int = 1) {
            context.startActivity(Intent(context, MyBillsActivity::class.java))
        }
    }
    private val mAdapter by lazy { MyBillsListAdapter() }
    /**
     * True only between a refresh request and its result; load-more never sets it, so any result
     * arriving while it is false is treated as an appended page.
     */
    private var mRefreshing = false

    override fun initObserver() {
        mViewModel.rechargeRequest.billRecordListResult.observe(this) {
            if (it.responseStatus.success){
                if (mRefreshing){
                    mBinding.srlLayout.finishRefresh()
                    mAdapter.refreshData(it.data)
                }else{
                    mBinding.srlLayout.finishLoadMore()
                    mAdapter.addData(it.data)
                }
            }else{
                if (mRefreshing){
                    mBinding.srlLayout.finishRefresh()
                }else{
                    mBinding.srlLayout.finishLoadMore()
                }
                toast(it.responseStatus.message)
            }
            // Cleared after success and failure alike, so the next result counts as load-more
            // unless another refresh sets the flag again.
            mRefreshing = false
            showEmptyView()
        }
    }

    override fun initListener() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                onBackPressed()
            }
        })
        mBinding.srlLayout.setOnRefreshListener {
            refreshData()
        }
        mBinding.srlLayout.setOnLoadMoreListener {
            loadMoreData()
        }
    }

    override fun initData() {
        initRecyclerView()
        autoLoad()
    }

    private fun initRecyclerView(){
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerView.adapter = mAdapter
    }

    private fun autoLoad(){
        // Starts the layout's refresh after a 250 delay, so the first page goes through
        // refreshData and arrives with mRefreshing set, replacing the list.
        mBinding.srlLayout.autoRefresh(250)
    }

    private fun refreshData(){
        mRefreshing = true
        mViewModel.rechargeRequest.refreshBillRecordList()
    }

    private fun loadMoreData(){
        mViewModel.rechargeRequest.loadMoreBillRecordList()
    }

    private fun showEmptyView(){
        mBinding.emptyView.visibility = if (mAdapter.itemCount == 0){
            View.VISIBLE
        }else{
            View.GONE
        }
    }
}
