/*
 * Base for sign-up step fragments: on attach it keeps the host as OnSignUpFragmentCallback,
 * through which each step reports next or skip with its SignUpStep.
 */
package com.galrirex.livechat.ui.fragment.signup

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.galrirex.livechat.ui.base.BaseFragment
import com.galrirex.livechat.viewmodel.BaseViewModel

abstract class SignUpBaseFragment<VB : ViewBinding, VM : BaseViewModel> :
    BaseFragment<VB, VM>() {

    protected var mSignUpCallback: OnSignUpFragmentCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves the callback null, so steps report
        // nothing.
        if (context is OnSignUpFragmentCallback) {
            mSignUpCallback = context
        }
    }

    interface OnSignUpFragmentCallback {
        fun onNextClick(step: SignUpStep)
        fun onSkipClick(step: SignUpStep)
    }

    enum class SignUpStep {
        STEP_GENDER, STEP_INFORMATION, SETP_AVATAR_NICKNAME
    }
}
