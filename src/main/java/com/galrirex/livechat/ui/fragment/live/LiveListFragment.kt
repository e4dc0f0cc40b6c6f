/*
 * Hosts a three-page ViewPager2 under a TabLayout, with a placeholder view sized to the status bar
 * height above them. The inner FragmentStateAdapter builds one child page per entry in mTitles,
 * and TabLayoutMediator labels each tab from the same list, so the list size and the adapter's
 * cases have to stay aligned. A shared view model can switch this fragment to the second page.
 */
package com.galrirex.livechat.ui.fragment.live

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.galrirex.livechat.R
import com.galrirex.livechat.databinding.FragmentLiveListBinding
import com.galrirex.livechat.ui.base.BaseFragment
import com.galrirex.livechat.viewmodel.BaseViewModel

class LiveListFragment : BaseFragment<FragmentLiveListBinding, BaseViewModel>() {

    /**
     * Lazy so that getString runs only once the fragment is attached to a context; the list order
     * gives the tab text for positions 0, 1 and 2.
     */
    private val mTitles by lazy {
        mutableListOf(
            getString(R.string.tab_live_title),
            getString(R.string.tab_club_title),
            getString(R.string.tab_private_title)
        )
    }

    companion object {
        fun newInstance() = LiveListFragment().apply {
            arguments = Bundle()
        }
    }

    private fun setupTopPlaceholder() {
        mBinding?.apply {
            val layoutParams = topPlaceholder.layoutParams
            // Making the placeholder exactly as tall as the status bar keeps the tabs from sitting
            // under it.
            layoutParams.height = ImmersionBar.getStatusBarHeight(mContext)
            topPlaceholder.layoutParams = layoutParams
        }
    }

    override fun initObserver() {
        mShareViewModel.mJumpClubTabLiveData.observe(viewLifecycleOwner) {
            // Only a true value moves the pager, with animation, to index 1, the tab titled by
            // tab_club_title.
            if (it) {
                mBinding?.viewPager2?.setCurrentItem(1, true)
            }
        }
    }

    override fun initData() {
        setupTopPlaceholder()
        mBinding!!.viewPager2.adapter = LiveFragmentStateAadpter(this)
        // Passing true for autoRefresh makes the mediator rebuild the tabs when the adapter's data
        // changes.
        TabLayoutMediator(
            mBinding!!.tabLayout,
            mBinding!!.viewPager2,
            true,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                //设置tab的文字
                tab.text = mTitles[position]
            }).attach()
    }

    private inner class LiveFragmentStateAadpter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return mTitles.size
        }

        override fun createFragment(position: Int): Fragment {
            // Position 1 gives the private list page; positions 0 and 2 both reuse LiveHotFragment
            // and differ only in the string argument.
            return when (position) {
                0 -> {
                    LiveHotFragment.newInstance("hot")
                }
                1 -> {
                    LivePrivateFragment.newInstance()
                }
                else -> {
                    LiveHotFragment.newInstance("private")
                }
            }
        }
    }
}
