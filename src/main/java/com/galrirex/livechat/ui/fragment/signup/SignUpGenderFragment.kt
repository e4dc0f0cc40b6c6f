/*
 * Runs the gender step of sign-up, where the user picks male or female before moving on. initData
 * loads the stored choice from SignUpUtils.mGender into mGenderFlag and draws it. The two option
 * clicks change the flag and redraw through changeSelected. The next click copies the flag back to
 * SignUpUtils and tells mSignUpCallback that STEP_GENDER is done.
 */
package com.galrirex.livechat.ui.fragment.signup

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.galrirex.livechat.R
import com.galrirex.livechat.databinding.FragmentSignUpGenderBinding
import com.galrirex.livechat.ext.ViewExt.onDebouncingClick
import com.galrirex.livechat.utils.SignUpUtils
import com.galrirex.livechat.viewmodel.BaseViewModel

class SignUpGenderFragment :
    SignUpBaseFragment<FragmentSignUpGenderBinding, BaseViewModel>() {

    /**
     * Starts as male, but initData replaces it with the value held in SignUpUtils.mGender.
     */
    private var mGenderFlag = GENDER_MALE

    private val mStep: SignUpBaseFragment.SignUpStep = SignUpBaseFragment.SignUpStep.STEP_GENDER

    companion object {
        const val GENDER_MALE = 0
        const val GENDER_FEMALE = 1

        fun newInstance(): SignUpGenderFragment {
            val args = Bundle()
            val f = SignUpGenderFragment()
            f.arguments = args
            return f
        }
    }


    override fun initListener() {

        mBinding?.maleLayout?.onDebouncingClick {
            trackEvent("event_sexpage_clickboy")
            // Redraws only when the choice actually changes, so tapping the already selected
            // option just logs the event.
            if (mGenderFlag != GENDER_MALE) {
                mGenderFlag = GENDER_MALE
                changeSelected()
            }
        }

        mBinding?.femaleLayout?.onDebouncingClick {
            trackEvent("event_sexpage_clickgirl")
            if (mGenderFlag != GENDER_FEMALE) {
                mGenderFlag = GENDER_FEMALE
                changeSelected()
            }
        }

        mBinding?.nextLayout?.onDebouncingClick {
            trackEvent("event_sexpage_next")
            // The choice is written back to the shared sign-up state only here, so picking a
            // gender without pressing next leaves SignUpUtils.mGender unchanged.
            SignUpUtils.mGender = mGenderFlag

            // If no callback is set, the null-safe call does nothing and the page stays put.
            mSignUpCallback?.onNextClick(mStep)
        }
    }

    override fun initData() {
        trackEvent("event_arrive_sexpage")
        mGenderFlag = SignUpUtils.mGender
        changeSelected()
    }

    private fun changeSelected() {

        // A flag other than 0 or 1 matches no branch and leaves the views as they were.
        when (mGenderFlag) {
            GENDER_MALE -> {
                mBinding?.apply {
                    femaleSelectedIv.visibility = View.GONE
                    maleSelectedIv.visibility = View.VISIBLE

                    // The selected label gets full white and the other gets the 50% color, so
                    // exactly one option looks active.
                    maleTv.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_white
                        )
                    )
                    femaleTv.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_white_percent_50
                        )
                    )
                }
            }
            GENDER_FEMALE -> {
                mBinding?.apply {
                    maleSelectedIv.visibility = View.GONE
                    femaleSelectedIv.visibility = View.VISIBLE

                    femaleTv.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_white
                        )
                    )
                    maleTv.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_white_percent_50
                        )
                    )
                }
            }

        }
    }
}
