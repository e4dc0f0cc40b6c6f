/*
 * Hosts two tabs, messages and call log, in a ViewPager2 linked to a TabLayout, with a top
 * placeholder view sized to the status bar. initData sizes the placeholder, sets the pager
 * adapter, and then attaches a TabLayoutMediator that labels each tab from mTitles. mTitles sets
 * both the tab count and the labels, so its order must match the positions in createFragment.
 */
package com.galrirex.livechat.ui.fragment.message

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.galrirex.livechat.R
import com.galrirex.livechat.databinding.FragmentLiveListBinding
import com.galrirex.livechat.ui.base.BaseFragment
import com.galrirex.livechat.viewmodel.BaseViewModel

class MessageTabFragment : BaseFragment<FragmentLiveListBinding, BaseViewModel>() {

    /**
     * Lazy because getString needs the fragment attached to a context; it is first read when the
     * pager or the mediator asks for the count or the labels.
     */
    private val mTitles: List<String> by lazy {
        mutableListOf(getString(R.string.tab_message), getString(R.string.tab_call_log))
    }

    companion object {
        
        fun newInstance(): MessageTabFragment {
            val args = Bundle()
            val fragment = MessageTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupTopPlaceholder() {
        mBinding?.apply {
            val params = topPlaceholder.layoutParams
            // The status bar height in pixels becomes the placeholder's height, so the tabs start
            // below the status bar.
            params.height = ImmersionBar.getStatusBarHeight(mContext)
            topPlaceholder.layoutParams = params
        }
    }

    override fun initData() {
        // The placeholder is sized first; the adapter must be set on viewPager2 before the
        // mediator is attached.
        setupTopPlaceholder()
        //adapter
        mBinding!!.viewPager2.adapter = LiveFragmentStateAadpter(this)
        //viewpager和tab绑定
        TabLayoutMediator(mBinding!!.tabLayout, mBinding!!.viewPager2, true) { tab, position ->
            tab.text = mTitles[position]
        }.attach()
    }

    /**
     * FragmentStateAdapter(fragment) keeps the pages under this fragment's child fragment manager
     * and lifecycle.
     */
    private inner class LiveFragmentStateAadpter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return mTitles.size
        }

        override fun createFragment(position: Int): Fragment {
            // Position 0 is the message list and 1 is the call log; any other position falls back
            // to a message list, which can only happen if mTitles grows.
            return when (position) {
                0 -> MessageFragment.newInstance()
                1 -> MessageCallLogFragment.newInstance()
                else -> MessageFragment.newInstance()
            }
        }
    }
}
