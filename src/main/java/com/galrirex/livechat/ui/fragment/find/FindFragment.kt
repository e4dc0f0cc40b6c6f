/*
 * Drives the match-finding screen. On each resume it starts a looping scan-and-star animation,
 * restyles the status bar and asks the view model for the matching count, and onStop cancels the
 * animation. The observer stores each result, shows the pool count for the chosen gender in a
 * partly bold tip, fills in the balance, free-match and price labels, and rebinds the start
 * button. A lazily built bottom dialog holds three mutually exclusive gender checkboxes, and both
 * the observer and the start button read their state. Starting a match opens either the recharge
 * dialog or MatchingActivity, which gets a gender code, a price and a free-match flag.
 */
package com.galrirex.livechat.ui.fragment.find

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.LinearInterpolator
import com.gyf.immersionbar.ImmersionBar
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.FindMatchBean
import com.galrirex.livechat.databinding.DialogGenderFilterBinding
import com.galrirex.livechat.databinding.FragmentFindBinding
import com.galrirex.livechat.ext.ViewExt
import com.galrirex.livechat.ui.activity.MatchingActivity
import com.galrirex.livechat.ui.activity.RechargeDialogActivity
import com.galrirex.livechat.ui.base.BaseFragment
import com.galrirex.livechat.ui.views.dialoglib.LBindingDialog
import com.galrirex.livechat.viewmodel.FindViewModel
import kotlin.random.Random

class FindFragment : BaseFragment<FragmentFindBinding, FindViewModel>() {

    /**
     * Last result from the observer; the gender checkboxes read its counts and use 0 while it is
     * still null.
     */
    private var findMatchBean: FindMatchBean? = null
    /**
     * Lazy so that mBinding is first read from startAnim in onResume; it turns the scanning image
     * one full circle every 3000 ms at constant speed, without end.
     */
    private val mScanningAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mBinding!!.matchScanningIv, "rotation", 0f, 360f).apply {
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }
    /**
     * Fades the star from full alpha to 0.2 in 2000 ms and back again, so one full pulse takes
     * 4000 ms.
     */
    private val mStarAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mBinding!!.matchStarIv, "alpha", 1f, 0.2f).apply {
            duration = 2000
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }
    /**
     * Runs both endless animators as one unit, so startAnim and stopAnim only need to check and
     * toggle this one object.
     */
    private val mAnimatorSet: AnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether(mStarAnimator, mScanningAnimator)
        }
    }

    companion object {
        fun newInstance(): FindFragment {
            val args = Bundle()
            val fragment = FindFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initObserver() {
        // Runs for each emitted result; a null state or null data leaves the screen unchanged.
        mViewModel.matchRequest.matchingCountResult.observe(viewLifecycleOwner) { resultState ->
            resultState?.let {
                it.data?.apply {
                    findMatchBean = this
                    // Picks the pool count for the checked box, testing female, then male, then
                    // both, with female when none is checked; reading the dialog binding here
                    // builds the dialog on the first result.
                    val currentGender = genderFilterDialog.binding.run {
                        when {
                            checkFeMale.isChecked -> femaleCount
                            checkMale.isChecked -> maleCount
                            checkBoth.isChecked -> bothCount
                            else -> femaleCount
                        }
                    }
                    updateMatchTip(currentGender)
                    mBinding?.run {
                        // The listener is replaced on every result, so a click uses the balance,
                        // prices and free count of the latest result.
                        tapStartBtn.setOnClickListener(object :ViewExt.OnDebouncingClickListener(){
                            override fun onDebouncingClick(v: View) {
                                trackEvent("findpage_click_taptostart")
                                // Opens recharge only when there are no free matches and the
                                // checked option costs more than the balance. For example, with
                                // free 0, coins 50 and male checked at price 60, the male term
                                // holds because 50 < 60 and the other two hold because they are
                                // unchecked, so recharge opens; with coins 80 the male term fails
                                // and matching goes ahead.
                                if (matchFreeCount <= 0 &&
                                    (coins < bothMatchPrice || !genderFilterDialog.binding.checkBoth.isChecked)
                                    && (coins < maleMatchPrice || !genderFilterDialog.binding.checkMale.isChecked)
                                    && (coins < femaleMatchPrice || !genderFilterDialog.binding.checkFeMale.isChecked)
                                ) {//没有免费匹配次数  金币也不足
                                    RechargeDialogActivity.startRechargeDialogActivty(requireActivity(), 7)
                                    return
                                }

                                // Gender code for MatchingActivity: 1 female, 2 male, 3 both, with
                                // 1 when none is checked.
                                val gender = genderFilterDialog.binding.run {
                                    when {
                                        checkFeMale.isChecked -> 1
                                        checkMale.isChecked -> 2
                                        checkBoth.isChecked -> 3
                                        else -> 1
                                    }
                                }

                                // This local shadows the balance; it holds the price of the chosen
                                // option, and that price is what MatchingActivity receives.
                                val coins = genderFilterDialog.binding.run {
                                    when {

                                        checkFeMale.isChecked -> femaleMatchPrice
                                        checkMale.isChecked -> maleMatchPrice
                                        checkBoth.isChecked -> bothMatchPrice
                                        else -> femaleMatchPrice
                                    }
                                }
                                // 跳转匹配界面
                                MatchingActivity.startMatchingActivity(mContext, gender, coins, matchFreeCount > 0)
                            }
                        })


                        // Hidden only when the count is exactly 0.
                        tvFreeMatchCount.visibility = if (matchFreeCount == 0) View.GONE else View.VISIBLE
                        tvFreeMatchCount.text = String.format("%d %s", matchFreeCount, getString(R.string.free_times))
                        tvFindCoins.text = coins.toString()
                        with(genderFilterDialog.binding) {
                            tvMalePrice.text = maleMatchPrice.toString()
                            tvFeMalePrice.text = femaleMatchPrice.toString()
                            // A both-price of 0 shows the free string instead of the number.
                            tvBothPrice.text = if (bothMatchPrice == 0) getString(R.string.free) else bothMatchPrice.toString()
                            tvMyCoins.text = coins.toString()
                        }
                    }

                }
            }
        }
    }

    override fun initListener() {
        mBinding?.run {
            // Tapping the balance opens recharge every time, whatever the coin count.
            tvFindRecharge.setOnClickListener(object :ViewExt.OnDebouncingClickListener(){
                override fun onDebouncingClick(v: View) {
                    trackEvent("findpage_click_balance")
                    RechargeDialogActivity.startRechargeDialogActivty(requireActivity(), 7)
                }
            })
            tvFindGender.setOnClickListener(object :ViewExt.OnDebouncingClickListener(){
                override fun onDebouncingClick(v: View) {
                    trackEvent("findpage_click_sex")
                    genderFilterDialog.show()
                }
            })

        }

    }

    /**
     * Shows a random count from 0 to 4999 until the first result replaces it through the observer,
     * then requests the count.
     */
    override fun initData() {
        trackEvent("findpage_arrive")
        updateMatchTip(Random.nextInt(5000))
        getMatchingCount()
    }

    /**
     * Formats the same number into the prefix and the full text, then bolds the first
     * prefix-length characters of the full text. This only lines up if the full text starts with
     * the prefix, and setSpan throws if the prefix comes out longer than the full text.
     */
    private fun updateMatchTip(totalNum: Int) {
        var resText = getString(R.string.match_tip_prefix).format(totalNum)
        val allText = getString(R.string.match_tip_full).format(totalNum)
        val spannableString = SpannableString(allText)
        val styleSpan = StyleSpan(Typeface.BOLD)
        spannableString.setSpan(styleSpan, 0, resText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Does nothing once the view binding is gone.
        mBinding?.maskTipTv?.text = spannableString
    }

    private fun getMatchingCount() {
        mViewModel.matchRequest.getMatchingCount()
    }

    /**
     * The count is requested again on every resume, so the labels and the start button are rebuilt
     * each time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        startAnim()
        changeStatusBarDark()
        getMatchingCount()
    }

    /**
     * Cancelling before super.onStop keeps the endless animators from running while the fragment
     * is not visible.
     */
    override fun onStop() {
        stopAnim()
        super.onStop()
    }

    private fun startAnim() {
        // The guard stops a second start from restarting the set from its first frame.
        if (!mAnimatorSet.isRunning) {
            mAnimatorSet.start()
        }
    }

    private fun stopAnim() {
        if (mAnimatorSet.isRunning) {
            mAnimatorSet.cancel()
        }
    }

    private fun changeStatusBarDark() {
        // Sets a transparent status bar with keyboard handling, applied again on each resume.
        ImmersionBar.with(this,false).apply {
            statusBarColor(R.color.transparent)
            keyboardEnable(true)
        }.init()
    }

    /**
     * Built on first access, which may come from the observer or from a gender tap, and reused
     * after that.
     */
    private val genderFilterDialog : LBindingDialog<DialogGenderFilterBinding> by lazy { createGenderFilterDialog() }
    private fun createGenderFilterDialog() : LBindingDialog<DialogGenderFilterBinding> {
        val ld = LBindingDialog(requireActivity(),DialogGenderFilterBinding::inflate).with().setBottom().setDBgRadius(12,12,0,0)
        ld.binding.run {
            // The gender handlers sit inside the fragment binding scope because they also restyle
            // tvFindGender and tvGender. If mBinding is null when the dialog is built, none of
            // them are attached and only tvRecharge gets a listener.
            mBinding?.run {
                // Tapping a row only checks its box; the checkbox listener below does the rest.
                clickMale.setOnClickListener(object :ViewExt.OnDebouncingClickListener(){
                    override fun onDebouncingClick(v: View) {
                        checkMale.isChecked = true
                    }
                })
                // Only the checked case acts. Clearing the other two boxes fires their listeners
                // with false, which do nothing, so exactly one box stays checked. It then shows
                // this gender's count in the tip, restyles the screen's gender chip and closes the
                // dialog.
                checkMale.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        trackEvent("findpage_pop-up_sex_choosemale")
                        updateMatchTip(findMatchBean?.maleCount ?: 0)
                        checkFeMale.isChecked = false
                        checkBoth.isChecked = false
                        tvFindGender.setBackgroundResource(R.mipmap.bg_find_gender_male)
                        tvGender.setText(R.string.male)
                        tvGender.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_male, 0, 0, 0)
                        genderFilterDialog.dismiss()
                    }
                }

                clickFeMale.setOnClickListener(object :ViewExt.OnDebouncingClickListener(){
                    override fun onDebouncingClick(v: View) {
                        checkFeMale.isChecked = true
                    }
                })
                // Same flow as the male box, using the female count, background and icon.
                checkFeMale.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        trackEvent("findpage_pop-up_sex_choosefemale")
                        updateMatchTip(findMatchBean?.femaleCount ?: 0)
                        checkMale.isChecked = false
                        checkBoth.isChecked = false
                        tvFindGender.setBackgroundResource(R.mipmap.bg_find_gender_female)
                        tvGender.setText(R.string.female)
                        tvGender.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_female, 0, 0, 0)
                        genderFilterDialog.dismiss()
                    }
                }

                clickBoth.setOnClickListener(object :ViewExt.OnDebouncingClickListener(){
                    override fun onDebouncingClick(v: View) {
                        checkBoth.isChecked = true
                    }
                })
                // Same flow again for both genders, using bothCount and the both background and
                // icon.
                checkBoth.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        trackEvent("popup_sex_chooseboth")
                        updateMatchTip(findMatchBean?.bothCount ?: 0)
                        checkMale.isChecked = false
                        checkFeMale.isChecked = false
                        tvFindGender.setBackgroundResource(R.mipmap.bg_find_gender_both)
                        tvGender.setText(R.string.both)
                        tvGender.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_both, 0, 0, 0)
                        genderFilterDialog.dismiss()
                    }
                }

            }

            // Opens recharge from inside the dialog without dismissing the dialog.
            tvRecharge.setOnClickListener(object :ViewExt.OnDebouncingClickListener(){
                override fun onDebouncingClick(v: View) {
                    RechargeDialogActivity.startRechargeDialogActivty(requireActivity(), 7)
                }
            })
        }
        return ld
    }
}
