/*
 * Hosts the main tab fragments in one container and switches between them by showing and hiding,
 * so each tab keeps its state. The activity's context is first wrapped by the language helper.
 * initData loads the fragments, logs into IM with the stored user and sign key, and starts the
 * ringtone foreground service.
 */
package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.galrirex.livechat.R
import com.galrirex.livechat.databinding.ActivityMainBinding
import com.galrirex.livechat.im.IMUtils
import com.galrirex.livechat.service.RingtoneForgroundService
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.ui.fragment.find.FindFragment
import com.galrirex.livechat.ui.fragment.live.LiveListFragment
import com.galrirex.livechat.ui.fragment.me.MeFragment
import com.galrirex.livechat.ui.fragment.message.MessageTabFragment
import com.galrirex.livechat.utils.multilanguage.MultiLanguageUtils
import com.galrirex.livechat.viewmodel.BaseViewModel
import com.quamelio.basemodule.lazyload.ext.loadFragments
import com.quamelio.basemodule.lazyload.ext.showHideFragment
import com.quamelio.basemodule.logger.LoggerManager
import com.quamelio.basemodule.mmkv.MMKVManager
import com.tencent.qcloud.tuicore.interfaces.TUICallback

/**
 * 主页：发现、直播、消息、我的四个标签
 */
class MainActivity : BaseActivity<ActivityMainBinding, BaseViewModel>() {

    private val mFragments by lazy {
        arrayOf(
            FindFragment.newInstance(),
            LiveListFragment.newInstance(),
            MessageTabFragment.newInstance(),
            MeFragment.newInstance()
        )
    }

    /**
     * The language switch restarts this activity, which then picks up the saved language here.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MultiLanguageUtils.attachBaseContext(newBase))
    }

    override fun initListener() {
        mBinding.bottomNavigationView.setOnItemSelectedListener { item ->
            showHideFragment(mFragments[item.order])
            true
        }
    }

    override fun initData() {
        loadFragments(R.id.container_layout, 0, *mFragments)
        loginIM()
        // Plays the call ringtones (EventBus) while the app runs; logout stops it.
        ContextCompat.startForegroundService(this, Intent(this, RingtoneForgroundService::class.java))
    }

    /**
     * Sign-in, sign-up and the splash all end here with the user's details loaded, so the IM login
     * happens here.
     */
    private fun loginIM() {
        // Without loaded user details no IM login is tried.
        val user = mShareViewModel.userDetailsLiveData.value ?: return
        // A missing key is passed as an empty string rather than null, and any login failure then
        // surfaces only as the toast in onError.
        val signKey = MMKVManager.getInstance().getString("user_sign_key").orEmpty()
        IMUtils.getInstance().login(user.imAccount, signKey, object : TUICallback() {
            override fun onSuccess() {
                // A successful login is only logged; nothing waits for it here.
                LoggerManager.getInstance().i("IM login success")
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                toast(errorMessage)
            }
        })
    }
}
