/*
 * Shows the signed-in user's profile screen: avatar, flag, nickname, age, coin balance, email and
 * the following, friends and seen-me counts, with pull-to-refresh and links to other screens.
 * initData fills the header from the shared view model's cached user details, then starts an
 * automatic refresh. Each refresh sets mRefreshing and fires two requests, self details and follow
 * infos. Both result observers call resetRefresh, which counts replies in mCount and stops the
 * refresh indicator only once both have arrived. onResume re-fetches the follow counts on later
 * visits unless a refresh is already running.
 */
package com.galrirex.livechat.ui.fragment.me

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.UserFollowCountBean
import com.galrirex.livechat.databinding.FragmentMeBinding
import com.galrirex.livechat.ext.ViewExt.click
import com.galrirex.livechat.ui.activity.BindEmailActivity
import com.galrirex.livechat.ui.activity.EditProfileActivity
import com.galrirex.livechat.ui.activity.FollowActivity
import com.galrirex.livechat.ui.activity.MyBillsActivity
import com.galrirex.livechat.ui.activity.MyLevelActivity
import com.galrirex.livechat.ui.activity.RechargeActivity
import com.galrirex.livechat.ui.activity.SettingsActivity
import com.galrirex.livechat.ui.base.BaseFragment
import com.galrirex.livechat.viewmodel.VideoCallViewModel

import java.util.concurrent.atomic.AtomicInteger

/**
 * 我的模块
 */
class MeFragment : BaseFragment<FragmentMeBinding, VideoCallViewModel>() {

    companion object {
        fun newInstance(): MeFragment {
            val args = Bundle().apply {
            }
            val fragment = MeFragment().apply {
                this.arguments = args
            }
            return fragment
        }
    }

    /**
     * Lets the first onResume skip its fetch, because initData's automatic refresh already loads
     * the follow counts.
     */
    private var isFirstOpen = true
    private var mRefreshing = false
    /**
     * Number of replies received during the current refresh; it goes back to 0 once it reaches 2.
     */
    private var mCount = AtomicInteger(0)

    override fun initObserver() {
        // The emitted bean is ignored, because showUserBaseInfo reads the LiveData value itself.
        mShareViewModel.userDetailsLiveData.observe(viewLifecycleOwner) { clientUserBean ->
            showUserBaseInfo()
        }
        mViewModel.accountRequest.run {
            selfDetailsResult.observe(viewLifecycleOwner) {
                if (it.responseStatus.success) {
                    showUserBaseInfo()
                } else
                    toast(it.responseStatus.message)
                // Runs on failure as well as success, so a failed request still counts toward
                // ending the refresh.
                resetRefresh()
            }
            userFollowInfosResult.observe(viewLifecycleOwner) {
                if (it.responseStatus.success) {
                    showUserFollowCountInfo(it.data)
                } else
                    toast(it.responseStatus.message)
                resetRefresh()
            }
        }
    }

    override fun initListener() {
        mBinding?.run {
            srlLayout.setOnRefreshListener {
                refreshData()
            }
            editIv.click {
                EditProfileActivity.startEditProfileActivity(mContext)
            }
            followingLayout.click {
                FollowActivity.startFollowActivity(mContext, 1)
            }
            friendsLayout.click {
                FollowActivity.startFollowActivity(mContext, 4)
            }
            seenMeLayout.click {
                FollowActivity.startFollowActivity(mContext, 3)
            }
            rechargeTv.click {
                RechargeActivity.startRechargeActivity(mContext)
            }
            itemMyLevel.click {
                MyLevelActivity.startMyLevelActivity(mContext)
            }
            itemMyBills.click {
                MyBillsActivity.startMyBillsActivity(mContext)
            }
            itemMyEmail.click {
                BindEmailActivity.startBindEmailActivity(mContext)
            }
            itemSettings.click {
                SettingsActivity.startSettingsActivity(mContext)
            }
        }
    }

    override fun initData() {
        setupTopPlaceholder()
        showUserBaseInfo()
        autoLoad()
    }

    private fun setupTopPlaceholder() {
        mBinding?.run {
            val layoutParams = topPlaceholder.layoutParams
            // Sizes the placeholder to the status bar height, so the content starts below the
            // status bar.
            layoutParams.height = ImmersionBar.getStatusBarHeight(mContext)
            topPlaceholder.layoutParams = layoutParams
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showUserBaseInfo() {
        mBinding?.run {
            // Requires the shared user details to be loaded already; a null value makes !! throw.
            val userBean = mShareViewModel.userDetailsLiveData.value!!
            this.idTv.text = getString(R.string.id_label).format(userBean.id)
            // Sex 0 picks the male placeholder, and any other value picks the female one.
            val defaultSex = if (userBean.sex == 0) {
                R.drawable.ic_sign_up_gender_male_square
            } else R.drawable.ic_sign_up_gender_female_square
            GlideLoadManager.getInstance()
                .displayImageForView(this.civAvatar, userBean.avatar, defaultSex)
            GlideLoadManager.getInstance().displayImageForView(
                this.nationFlagIv, userBean.nationFlag, R.mipmap.ic_flag_placeholder
            )
            this.nicknameTv.text = userBean.nickname
            this.ageTv.text = " ${userBean.age}yrs"
            this.balanceTv.text = userBean.coins.toString()
            // When there is no email, the "add" string is shown instead.
            this.emailTv.text = userBean.email ?: getString(R.string.add)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showUserFollowCountInfo(data: UserFollowCountBean?) {
        // A null payload leaves all views as they were.
        if (data == null) return
        mBinding?.run {
            this.followingCountTv.text = data.followingCount.toString()
            this.friendCountTv.text = data.friendCount.toString()
            this.seenMeCountTv.text = data.seemMeCount.toString()
            this.seenMeUnreadTv.text = data.newSeemMeCount.toString()
            // The unread badge appears only for a positive count: 0 hides it, and 2 shows it with
            // text "2".
            this.seenMeUnreadLayout.visibility =
                if (data.newSeemMeCount > 0) View.VISIBLE else View.GONE

            // The follow-count reply also carries profile fields, so it overwrites the header set
            // by showUserBaseInfo, this time without placeholder images.
            this.idTv.text = getString(R.string.id_label).format(data.id)
            GlideLoadManager.getInstance()
                .displayImageForView(this.civAvatar, data.avatar)
            GlideLoadManager.getInstance().displayImageForView(
                this.nationFlagIv, data.nationFlag
            )
            this.nicknameTv.text = data.nickname
            this.ageTv.text = " ${data.age}yrs"
            this.balanceTv.text = data.coins.toString()
            this.emailTv.text = data.email ?: getString(R.string.add)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped on the first resume, and also while a refresh is running, so the reply never
        // joins the two-reply count.
        if (!isFirstOpen) {
            if (!mRefreshing) {
                getUserFollowInfos()
            }
        }
        isFirstOpen = false
    }

    private fun autoLoad() {
        mBinding?.run {
            // Starts the layout's refresh after a 250 ms delay, which reaches refreshData through
            // the listener set in initListener.
            srlLayout.autoRefresh(250)
        }
    }

    private fun getUserFollowInfos() {
        mViewModel.accountRequest.getUserFollowInfos()
    }

    private fun getSelfDetails() {
        mViewModel.accountRequest.getSelfDetails()
    }

    private fun resetRefresh() {
        if (mRefreshing) {
            // The first reply of a refresh gives 1 and leaves the indicator spinning. The second
            // gives 2, which clears the flag, resets the counter and finishes the refresh. Replies
            // that arrive while mRefreshing is false are not counted.
            val current = mCount.incrementAndGet()
            if (current >= 2) {
                mRefreshing = false
                mCount.set(0)
                mBinding?.srlLayout?.finishRefresh()
            }
        }
    }

    private fun refreshData() {
        // Set before the requests go out, so both replies are counted by resetRefresh.
        mRefreshing = true
        getSelfDetails()
        getUserFollowInfos()
    }
}
