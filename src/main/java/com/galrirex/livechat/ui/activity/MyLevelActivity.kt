/*
 * Shows the user's level: avatar, level labels, a progress bar with a sliding percentage label,
 * and milestone icons that switch from locked to done. initData first draws from the locally
 * cached user with progress 0, then requests the level from the server behind a loading indicator.
 * The observed result dismisses the loading and redraws with the server's grade and progress.
 * updateLevelInfo is the single redraw path and calls the thumb and lock updates.
 */
package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.ClientUserBean
import com.galrirex.livechat.databinding.ActivityMyLevelBinding
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.utils.LevelColorUtils
import com.galrirex.livechat.utils.ScreenUtil
import com.galrirex.livechat.viewmodel.BaseViewModel

class MyLevelActivity : BaseActivity<ActivityMyLevelBinding, BaseViewModel>() {
    private var mProgress = 0

    companion object {
        fun startMyLevelActivity(context: Context) {
            context.startActivity(Intent(context, MyLevelActivity::class.java))
        }
    }

    override fun initObserver() {
        mViewModel.accountRequest.levelDataResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success){
                // Data is asserted non-null on success; the schedule string has every percent sign
                // removed before parsing, e.g. "35%" becomes 35, and toInt throws on anything
                // non-numeric.
                it.data!!.let { levelData ->
                    updateLevelInfo(levelData.grade, levelData.schedule.replace("%", "").toInt())
                }
            }else{
                toast(it.responseStatus.message)
            }
        }
    }

    override fun initListener() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                onBackPressed()
            }
        })
    }

    override fun initData() {
        showUserInfo()
        getMyLevel()
    }

    private fun updateThumbPosition(progress: Int) {
        // Track width in pixels is the screen width less the 68dp and 10dp insets.
        val width = ScreenUtil.screenWidth - resources.getDimension(R.dimen.dp_68) - resources.getDimension(R.dimen.dp_10)
        val thumbWidth = resources.getDimension(R.dimen.dp_40)
        val startSpace = resources.getDimension(R.dimen.dp_19)
        // Move the thumb label along the track in proportion to the progress
        val lp = mBinding.thumbTv.layoutParams as LinearLayoutCompat.LayoutParams
        // Each percent moves the label width/100 pixels; e.g. width 1000px, startSpace 50px,
        // progress 35 gives a margin of 50 + 10 × 35 = 400px.
        lp.leftMargin = (startSpace + (width / 100) * progress).toInt()
        mBinding.thumbTv.layoutParams = lp
        // At 100 or more the "full" string replaces the percentage.
        mBinding.thumbTv.text = if (progress < 100) "$progress%" else getString(R.string.full)
        mBinding.progressBar.progress = progress
    }

    private fun showUserInfo() {
        GlideLoadManager.getInstance().displayImageForView(mBinding.avatarCiv, getLocalUser().avatar)
        mBinding.levelLayout.setLayoutBackground(LevelColorUtils.getColor(mContext, getLocalUser().grade, 1))
        // Progress defaults to 0 here, so the bar stays empty until the server result redraws it.
        updateLevelInfo(getLocalUser().grade)
    }

    private fun updateLevelInfo(level: Int, progress: Int = 0) {
        mBinding.levelTv.text = "LV$level"
        mBinding.currentLevelTv.text = "LV$level"
        // From level 100 up the next-level label is hidden, though its text is still set to level
        // + 1.
        mBinding.nextLevelTv.visibility =  if (level >= 100){
            View.GONE
        }else{
            View.VISIBLE
        }
        mBinding.nextLevelTv.text = "LV${level+1}"
        updateThumbPosition(progress)
        updateLockStatus(level)
    }

    /**
     * Milestone icons turn done cumulatively: up to 10 only the first, up to 20 two, up to 30
     * three, up to 45 four, above 45 all five; e.g. level 25 marks three done and two locked.
     */
    private fun updateLockStatus(level: Int) {
        if (level <= 10) {
            mBinding.level1Iv.setImageResource(R.drawable.ic_my_level_done)
            mBinding.level11Iv.setImageResource(R.drawable.ic_my_level_lock)
            mBinding.level21Iv.setImageResource(R.drawable.ic_my_level_lock)
            mBinding.level31Iv.setImageResource(R.drawable.ic_my_level_lock)
            mBinding.level46Iv.setImageResource(R.drawable.ic_my_level_lock)
        } else if (level <= 20) {
            mBinding.level1Iv.setImageResource(R.drawable.ic_my_level_done)
            mBinding.level11Iv.setImageResource(R.drawable.ic_my_level_done)
            mBinding.level21Iv.setImageResource(R.drawable.ic_my_level_lock)
            mBinding.level31Iv.setImageResource(R.drawable.ic_my_level_lock)
            mBinding.level46Iv.setImageResource(R.drawable.ic_my_level_lock)
        } else if (level <= 30) {
            mBinding.level1Iv.setImageResource(R.drawable.ic_my_level_done)
            mBinding.level11Iv.setImageResource(R.drawable.ic_my_level_done)
            mBinding.level21Iv.setImageResource(R.drawable.ic_my_level_done)
            mBinding.level31Iv.setImageResource(R.drawable.ic_my_level_lock)
            mBinding.level46Iv.setImageResource(R.drawable.ic_my_level_lock)
        } else if (level <= 45) {
            mBinding.level1Iv.setImageResource(R.drawable.ic_my_level_done)
            mBinding.level11Iv.setImageResource(R.drawable.ic_my_level_done)
            mBinding.level21Iv.setImageResource(R.drawable.ic_my_level_done)
            mBinding.level31Iv.setImageResource(R.drawable.ic_my_level_done)
            mBinding.level46Iv.setImageResource(R.drawable.ic_my_level_lock)
        } else {
            mBinding.level1Iv.setImageResource(R.drawable.ic_my_level_done)
            mBinding.level11Iv.setImageResource(R.drawable.ic_my_level_done)
            mBinding.level21Iv.setImageResource(R.drawable.ic_my_level_done)
            mBinding.level31Iv.setImageResource(R.drawable.ic_my_level_done)
            mBinding.level46Iv.setImageResource(R.drawable.ic_my_level_done)
        }

        mBinding.crownIv.visibility = if (level >= 100) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun getLocalUser(): ClientUserBean {
        // Throws if the shared user LiveData holds no value yet; showUserInfo reads it before any
        // server request.
        return mShareViewModel.userDetailsLiveData.value!!
    }

    private fun getMyLevel(){
        // Dismissed in the observer whether the request succeeds or fails.
        showLoading()
        mViewModel.accountRequest.getMyLevel()
    }

}
