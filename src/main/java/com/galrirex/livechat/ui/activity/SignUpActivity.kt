/*
 * Runs a three-step sign-up wizard in one container: gender, then information, then avatar and
 * nickname. The fragments report through OnSignUpFragmentCallback, where Next and Skip both
 * advance and the system back button steps back. Every move replaces the fragment with a new
 * instance and updates mCurStep. Finishing the last step posts success to the shared view model,
 * which closes SignInActivity, then opens MainActivity and clears the sign-up data. Backing out of
 * the first step clears the data and finishes.
 */
package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.galrirex.livechat.R
import com.galrirex.livechat.databinding.ActivitySignUpBinding
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.ui.fragment.signup.SignUpAvatarNameFragment
import com.galrirex.livechat.ui.fragment.signup.SignUpBaseFragment
import com.galrirex.livechat.ui.fragment.signup.SignUpBaseFragment.SignUpStep
import com.galrirex.livechat.ui.fragment.signup.SignUpGenderFragment
import com.galrirex.livechat.ui.fragment.signup.SignUpInformationFragment
import com.galrirex.livechat.utils.SignUpUtils
import com.galrirex.livechat.viewmodel.BaseViewModel

class SignUpActivity : BaseActivity<ActivitySignUpBinding, BaseViewModel>(),
    SignUpBaseFragment.OnSignUpFragmentCallback {


    companion object {

        fun startSignUpActivity(context: Context) {
            val intent = Intent(context, SignUpActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Only backward navigation reads this; forward moves rely on the step the fragment reports.
     */
    private var mCurStep = SignUpStep.STEP_GENDER


    override fun initImmersionBar() {
        ImmersionBar.with(this, false).let {
            it.transparentStatusBar()
            it.keyboardEnable(true)
            it.init()
        }
    }


    override fun initData() {
        initFirstPage()
    }

    private fun initFirstPage() {
        // Uses add rather than replace because the container starts empty.
        supportFragmentManager.beginTransaction()
            .add(R.id.container_layout, SignUpGenderFragment.newInstance())
            .commitAllowingStateLoss()
    }

    override fun onNextClick(step: SignUpStep) {
        goNextPage(step)
    }

    /**
     * Skipping advances exactly like Next, with no separate handling.
     */
    override fun onSkipClick(step: SignUpStep) {
        goNextPage(step)
    }

    /**
     * Back is fully taken over without calling super, so it walks back through the wizard steps
     * rather than a fragment back stack.
     */
    override fun onBackPressed() {
        goPreviousPage(mCurStep)
    }


    private fun goNextPage(step: SignUpStep) {
        var targetFragment: Fragment? = null
        when (step) {
            SignUpStep.STEP_GENDER -> {
                targetFragment = SignUpInformationFragment.newInstance()
                mCurStep = SignUpStep.STEP_INFORMATION
            }
            SignUpStep.STEP_INFORMATION -> {
                targetFragment = SignUpAvatarNameFragment.newInstance()
                mCurStep = SignUpStep.SETP_AVATAR_NICKNAME
            }
            SignUpStep.SETP_AVATAR_NICKNAME -> {
                // postValue delivers asynchronously; SignInActivity's forever observer receives it
                // and finishes that screen.
                mShareViewModel.mSignUpSuccessLiveData.postValue(true)
                startActivity(Intent(mContext, MainActivity::class.java))
                finishSignUp()
            }
        }
        // Every step builds a fresh instance, so the earlier page's state is not restored when the
        // user returns to it.
        if (targetFragment != null && !targetFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_right_in,
                    R.anim.slide_left_out,
                    R.anim.slide_left_in,
                    R.anim.slide_right_out
                )
                .replace(R.id.container_layout, targetFragment)
                .commitAllowingStateLoss()
        }
    }

    private fun goPreviousPage(step: SignUpStep) {
        var targetFragment: Fragment? = null
        when (step) {
            SignUpStep.STEP_GENDER -> {
                finishSignUp()
            }
            SignUpStep.STEP_INFORMATION -> {
                targetFragment = SignUpGenderFragment.newInstance()
                mCurStep = SignUpStep.STEP_GENDER
            }
            SignUpStep.SETP_AVATAR_NICKNAME -> {
                targetFragment = SignUpInformationFragment.newInstance()
                mCurStep = SignUpStep.STEP_INFORMATION
            }
        }
        if (targetFragment != null && !targetFragment.isAdded) {
            // These animations mirror the ones in goNextPage so that going back slides the other
            // way.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_left_in,
                    R.anim.slide_right_out,
                    R.anim.slide_right_in,
                    R.anim.slide_left_out
                )
                .replace(R.id.container_layout, targetFragment)
                .commitAllowingStateLoss()
        }
    }

    private fun finishSignUp() {
        // Runs both after completion and when leaving from the first step, so collected sign-up
        // data never outlives this screen.
        SignUpUtils.clearData()
        finish()
    }
}
