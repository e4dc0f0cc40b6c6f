/*
 * Lets the signed-in user change their nickname. The field starts filled from the shared view
 * model's current user and opens the keyboard. A right title-bar click validates the trimmed text
 * and sends an update that copies every other profile field from that same user. A successful
 * update triggers a fresh self-details request, and success there shows a toast and closes the
 * screen a second later. A loading indicator stays up from the update call until a failure or the
 * self-details result arrives.
 */
package com.galrirex.livechat.ui.activity

import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.ClientUserBean
import com.galrirex.livechat.databinding.ActivityEditNicknameBinding
import com.galrirex.livechat.ext.ViewExt
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.viewmodel.SignUpViewModel

import androidx.arch.core.executor.ArchTaskExecutor

class EditNicknameActivity : BaseActivity<ActivityEditNicknameBinding, SignUpViewModel>() {

    companion object {
        fun startEditNicknameActivity(context: Context) {
            val intent = Intent(context, EditNicknameActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initListener() {
        mBinding?.titleBar?.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onRightClick(titleBar: TitleBar?) {
                ViewExt.hideIME(this@EditNicknameActivity)
                checkNickname()
            }

            override fun onLeftClick(titleBar: TitleBar?) {
                // 主线程不能使用Instrumentation().sendKeyDownUpSync(4) 所以切换线程
                ArchTaskExecutor.getIOThreadExecutor().execute {
                    Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK)
                }
            }
        })

        mBinding?.nicknameEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only when the trimmed text is non-empty, so "  " keeps it
                // hidden.
                mBinding?.clearIv?.visibility = if (!TextUtils.isEmpty(s.toString().trim())) View.VISIBLE else View.GONE
            }
        })
    }

    override fun initObserver() {
        // On success the loading indicator stays up while the refreshed profile is fetched, and
        // only a failure here dismisses it.
        mViewModel.accountRequest.updateUserInfoResult.observe(this) {
            if (it.responseStatus.success) {
                getSelfDetails()
            } else {
                dismissLoading()
                toast(it.responseStatus.message)
            }
        }

        // This ends the loading started in updateUserInfo whatever the outcome, and on success
        // finish runs 1000 ms after the toast.
        mViewModel.accountRequest.selfDetailsResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                toast(getString(R.string.app_success))
                mBinding?.root?.postDelayed({finish()}, 1000)
            } else {
                toast(it.responseStatus.message)
            }
        }
    }

    override fun initData() {
        showUserInfo(getLocalUser())
    }

    // 展示用户资料
    private fun showUserInfo(userInfo: ClientUserBean) {
        mBinding?.nicknameEt?.setText(userInfo.nickname)
        mBinding?.nicknameEt?.let { ViewExt.showIME(it) }
        // Puts the cursor at the end of the prefilled nickname, using the length of the same
        // string that was set.
        mBinding?.nicknameEt?.setSelection(userInfo.nickname.length)
    }

    private fun checkNickname() {
        // The text is trimmed first, so a whitespace-only entry is rejected as empty.
        val nickname = mBinding?.nicknameEt?.text.toString().trim()
        if (TextUtils.isEmpty(nickname)) {
            toast(getString(R.string.input_your_name))
            return
        }

        updateUserInfo(nickname)
    }

    private fun getLocalUser(): ClientUserBean {
        // Assumes userDetailsLiveData already holds a user, since !! throws when it is null.
        return mShareViewModel.userDetailsLiveData.value!!
    }

    // 修改用户昵称
    private fun updateUserInfo(nickname: String) {
        showLoading()
        // languageId is a comma-separated string parsed into Longs, e.g. "1,3" becomes [1, 3], and
        // any part that is not a number throws NumberFormatException.
        mViewModel.accountRequest.updateUserInfo(
            getLocalUser().sex,
            getLocalUser().languageId.split(",").map { it.toLong() }.toMutableList(),
            getLocalUser().nationId,
            getLocalUser().age,
            getLocalUser().avatar,
            nickname
        )
    }

    // 重新请求个人信息
    private fun getSelfDetails() {
        mViewModel.accountRequest.getSelfDetails()
    }
}
