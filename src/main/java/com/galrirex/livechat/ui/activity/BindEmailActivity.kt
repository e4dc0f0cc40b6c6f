/*
 * Lets the user view the email bound to their account and change it through a verification code.
 * initData shows the stored email and picks read-only or edit mode from it. In edit mode, the send
 * button requests a code and starts the view model's countdown, and submit binds the email with
 * that code. A successful bind triggers a self-details request, and only that result returns the
 * screen to read-only mode. isEditMode is the shared state that decides what the submit button and
 * the code field do.
 */
package com.galrirex.livechat.ui.activity

import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.core.content.ContextCompat
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.galrirex.livechat.R
import com.galrirex.livechat.databinding.ActivityBindEmailBinding
import com.galrirex.livechat.ext.ViewExt
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.viewmodel.BindEmailViewModel
import java.util.regex.Pattern

class BindEmailActivity : BaseActivity<ActivityBindEmailBinding, BindEmailViewModel>() {

    companion object{
        fun startBindEmailActivity(context: Context){
            context.startActivity(Intent(context,BindEmailActivity::class.java))
        }
    }

    /**
     * Changed only through changeEditMode, so the labels, the field's enabled state and the submit
     * text always match it.
     */
    private var isEditMode:Boolean = false

    override fun initObserver() {
        // While the countdown is positive, the label shows it, for example 30 formats resend_code
        // with 30. At zero or below, the send button becomes clickable again and the label turns
        // back to white send text.
        mViewModel.verificationCodeTimerLiveData.observe(this) {
            if (it > 0){
                mBinding.sendTv.text = String.format(getString(R.string.resend_code),it)
            } else {
                mBinding.sendVerificationCodeBtn.isClickable = true
                mBinding.sendTv.text = getString(R.string.send_code)
                mBinding.sendTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_white))
            }
        }
        // The loading dialog closes on success and on failure. On success, the send button stays
        // unclickable and greyed out until the timer observer sees zero.
        mViewModel.accountRequest.sendEmailCodeResult.observe(this){
            dismissLoading()
            if (it.responseStatus.success){
                toast(getString(R.string.app_success))
                mBinding.sendVerificationCodeBtn.isClickable = false
                mBinding.sendTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_white_percent_50))
                mViewModel.startVerificationCodeTimer()
            }else{
                toast(it.responseStatus.message)
            }
        }
        // A successful bind keeps the loading dialog open on purpose. The selfDetailsResult
        // observer closes it, so the spinner covers both requests. Only a failed bind closes it
        // here.
        mViewModel.accountRequest.bindEmailResult.observe(this){
            if (it.responseStatus.success){
                getSelfDetails()
            }else {
                dismissLoading()
                toast(it.responseStatus.message)
            }
        }
        // On success the screen returns to read-only mode, and the code field is hidden and
        // cleared, so the next edit starts with an empty code.
        mViewModel.accountRequest.selfDetailsResult.observe(this){
            dismissLoading()
            if (it.responseStatus.success){
                toast(getString(R.string.app_success))
                changeEditMode(false)
                mBinding.verificationCodeLayout.visibility = View.INVISIBLE
                mBinding.verificationCodeEt.setText("")
            }else {
                toast(it.responseStatus.message)
            }
        }
    }

    override fun initListener() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener{
            // Instrumentation's synchronous key injection blocks until the event is handled and
            // cannot be called from the main thread.
            override fun onLeftClick(titleBar: TitleBar?) {
                // Simulate a hardware back key press off the main thread
                ArchTaskExecutor.getIOThreadExecutor().execute {
                    Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK)
                }
            }
        })
        // An empty field is ignored without feedback. An address that fails checkEmailValid shows
        // the error text and stops. A valid one hides the error and requests a code.
        mBinding.sendVerificationCodeBtn.setOnClickListener(object :ViewExt.OnDebouncingClickListener(){
            override fun onDebouncingClick(v: View) {
                val email = mBinding.emailEt.text.toString().trim()
                if (TextUtils.isEmpty(email)) return
                if (!checkEmailValid()){
                    mBinding.errorTv.visibility = View.VISIBLE
                    return
                } else {
                    mBinding.errorTv.visibility = View.GONE
                }
                sendEmailCode(email)
            }
        })
        mBinding.submitBtn.setOnClickListener(object :ViewExt.OnDebouncingClickListener(){
            // Works in two steps. In read-only mode, a tap only switches to edit mode. In edit
            // mode, it checks the email, then requires a non-empty code, and only then binds.
            override fun onDebouncingClick(v: View) {
                if (isEditMode){
                    ViewExt.hideIME(this@BindEmailActivity)
                    val email = mBinding.emailEt.text.toString().trim()
                    if (TextUtils.isEmpty(email)) return
                    if (!checkEmailValid()){
                        mBinding.errorTv.visibility = View.VISIBLE
                        return
                    } else {
                        mBinding.errorTv.visibility = View.GONE
                    }
                    val code = mBinding.verificationCodeEt.text.toString().trim()
                    if (TextUtils.isEmpty(code)) {
                        toast(getString(R.string.please_enter_the_verification_code))
                        return
                    }
                    bindEmail(email,code)
                }else {
                    changeEditMode(true)
                    // Example: with an already valid stored email, changeEditMode(true) has just
                    // set isEditMode, so the code field appears at once without further typing.
                    mBinding.verificationCodeLayout.visibility = if (checkEmailValid() && isEditMode) View.VISIBLE else View.INVISIBLE
                }
            }
        })
        mBinding.emailEt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit and recomputes validity for the submit button's clickability,
            // its text colour and the code field. The code field is shown only when the email is
            // valid and the screen is in edit mode.
            override fun afterTextChanged(s: Editable?) {
                mBinding.submitBtn.isClickable = checkEmailValid()
                mBinding.verificationCodeLayout.visibility = if (checkEmailValid() && isEditMode) View.VISIBLE else View.INVISIBLE
                mBinding.submitTv.setTextColor(if (checkEmailValid()) ContextCompat.getColor(mContext,R.color.color_black_mirage) else ContextCompat.getColor(mContext,R.color.color_white_percent_50))
            }
        })
    }

    override fun initData() {
        showUserEmail()
    }

    private fun showUserEmail(){
        // Requires userDetailsLiveData to already hold a value; the !! throws otherwise. An empty
        // stored email opens the screen in edit mode so the user can enter one.
        val email = mShareViewModel.userDetailsLiveData.value!!.email
        mBinding.emailEt.setText(email)
        if (!TextUtils.isEmpty(email)){
            changeEditMode(false)
        }else{
            changeEditMode(true)
        }
    }

    /**
     * Also recomputes whether submit is clickable, because the text watcher fires only on text
     * changes, not on mode changes.
     */
    private fun changeEditMode(isEditMode:Boolean){
        this.isEditMode = isEditMode
        if (isEditMode){
            mBinding.emailLabel.text = getString(R.string.fill_in_your_frequently_used_email_address)
            mBinding.emailEt.isEnabled = true
            mBinding.emailEt.gravity = Gravity.CENTER_VERTICAL
            mBinding.submitTv.text = getString(R.string.submit)
        }else {
            mBinding.emailLabel.text = getString(R.string.your_email_address)
            mBinding.emailEt.gravity = Gravity.CENTER
            mBinding.emailEt.isEnabled = false
            mBinding.submitTv.text = getString(R.string.change_email_address)
        }
        mBinding.submitBtn.isClickable = checkEmailValid()
        mBinding.submitTv.setTextColor(if (checkEmailValid()) ContextCompat.getColor(mContext,R.color.color_black_mirage) else ContextCompat.getColor(mContext,R.color.color_white_percent_50))
    }

    private fun checkEmailValid(): Boolean{
        val email = mBinding.emailEt.text.toString().trim()
        if (TextUtils.isEmpty(email)) return false
        // Three or more word runs before the @, written without nested repeats, which would take
        // exponential time on a long run of word characters.
        val pattern = Pattern.compile("^\\w([-.][A-Za-z0-9])*\\w([-.][A-Za-z0-9])*\\w+([-.][A-Za-z0-9]\\w*)*@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*\$").matcher(email)
        if (pattern.matches()){
            return true
        }
        return false
    }

    override fun onDestroy() {
        // Stops the countdown before the activity is torn down, so it does not keep running for a
        // screen that is gone.
        mViewModel.stopVerificationCodeTimer()
        super.onDestroy()
    }

    private fun sendEmailCode(email:String){
        // The sendEmailCodeResult observer closes this dialog.
        showLoading()
        mViewModel.accountRequest.sendEmailCode(email)
    }

    private fun bindEmail(email:String,verificationCode:String){
        // The dialog stays open until the bind fails or the following self-details request
        // returns.
        showLoading()
        mViewModel.accountRequest.bindEmail(email,verificationCode)
    }

    private fun getSelfDetails(){
        // Shows no dialog of its own. It is only called after a successful bind, while the
        // bindEmail dialog is still showing.
        mViewModel.accountRequest.getSelfDetails()
    }
}
