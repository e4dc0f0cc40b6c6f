/*
 * Runs the settings screen: it shows a notification switch and a follow switch, and offers cache
 * clearing, logout and account deletion. On start it asks the view model for the server settings
 * and shows defaults, then any copy cached in MMKV as Gson JSON. A successful server reply
 * replaces both and is cached again. Tapping a switch flips it locally, redraws it and sends both
 * values. A failed update restores the saved previous pair. The two confirm dialogs report back
 * through onCommonDialogConfirmClick by dialog id, and a successful deletion ends in the same
 * sign-out as logout.
 */
package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.app.NotificationManagerCompat

import com.google.gson.Gson
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.quamelio.basemodule.mmkv.MMKVManager
import com.galrirex.livechat.App
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.SettingsDataBean
import com.galrirex.livechat.databinding.ActivitySettingsBinding
import com.galrirex.livechat.ext.ViewExt
import com.galrirex.livechat.im.IMUtils
import com.galrirex.livechat.service.RingtoneForgroundService
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.ui.dialog.CommonDialog
import com.galrirex.livechat.utils.CacheUtils
import com.galrirex.livechat.utils.HeaderUtils
import com.galrirex.livechat.viewmodel.SettingsViewModel

import kotlin.random.Random

/**
 *
 * Page: Setting page
 *
 * */
class SettingsActivity : BaseActivity<ActivitySettingsBinding, SettingsViewModel>(), CommonDialog.CommonDialogCallback {

    // Follow setting switch, 0 close, 1 open
    private var mFollowSwitch = 0

    // The last state before the follow switch was switched
    private var mLastFollowSwitch = 0

    // Notification setting switch, 0 close, 1 open
    private var mNotificationSwitch = 1
    /**
     * Holds the notification value from before the last tap; the update observer copies it back
     * when the request fails.
     */
    private var mLastNotificationSwitch = 1

    /**
     * Given to CommonDialog and returned in onCommonDialogConfirmClick to tell which dialog was
     * confirmed.
     */
    private var mDeleteAccountDialogId = 1202
    private var mLogoutDialogId = 1203

    companion object {
        fun startSettingsActivity(context: Context) {
            val intent = Intent(context, SettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initObserver() {
        // Ends the loading started in getUserSettings. On success the data is treated as non-null
        // (!! throws if it is not). It is cached, then drawn, overriding the defaults and the
        // cached values shown by initData.
        mViewModel.settingsRequest.userSettingsResult.observe(this@SettingsActivity) { responseResult ->
            dismissLoading()
            if (responseResult.responseStatus.success) {
                val userInfo = responseResult.data!!
                saveSettingData2Cache(userInfo)
                showUserSettings(userInfo)
            } else {
                toast(responseResult.responseStatus.message)
            }
        }
        // Only failure is handled, so a successful update keeps the state already drawn. Example:
        // notification 1 and follow 0; tapping notification saves 1/0 and sends 0/0; a failure
        // restores 1/0 and redraws both icons.
        mViewModel.settingsRequest.updateSettingsResult.observe(this) { responseResult ->
            if (!responseResult.responseStatus.success) {
                toast(responseResult.responseStatus.message)
                mNotificationSwitch = mLastNotificationSwitch
                mFollowSwitch = mLastFollowSwitch
                updateUserSettingsUI()
            }
        }
        // The account is deleted on the server before any local state is cleared.
        mViewModel.accountRequest.deleteAccountResult.observe(this@SettingsActivity) { responseResult ->
            dismissLoading()
            if (responseResult.responseStatus.success) {
                doLogout()
            } else {
                toast(responseResult.responseStatus.message)
            }
        }
    }

    override fun initListener() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                onBackPressed()
            }
        })
        mBinding.notificationSwitchBtn.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(view: View) {
                // Both are saved before flipping, as both are sent, so a failed update in initObserver
                // rolls back to what the server holds.
                mLastNotificationSwitch = mNotificationSwitch
                mLastFollowSwitch = mFollowSwitch
                mNotificationSwitch = if (mNotificationSwitch == 1) 0 else 1
                updateUserSettingsUI()
                updateUserSettings(
                    mFollowSwitch,
                    mNotificationSwitch
                )
            }
        })
        mBinding.followSwitchBtn.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(view: View) {
                mLastNotificationSwitch = mNotificationSwitch
                mLastFollowSwitch = mFollowSwitch
                // Same save, flip, redraw and send sequence as the notification switch, so the
                // rollback covers either tap.
                mFollowSwitch = if (mFollowSwitch == 1) 0 else 1
                updateUserSettingsUI()
                updateUserSettings(
                    mFollowSwitch,
                    mNotificationSwitch
                )
            }
        })
        mBinding.itemClearCache.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(view: View) {
                showLoading()
                // Shuffling the list and taking its first element gives a whole number of seconds
                // from 1 to 5. For example, 3 gives a 3000 ms delay before the loader closes and
                // the label shows 0MB.
                view.postDelayed({
                    dismissLoading()
                    mBinding.cacheTv.text = "0MB"
                }, listOf(2, 3, 5, 4, 1).shuffled().first() * 1000L )
            }
        })
        mBinding.deleteAccountBtn.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(view: View) {
                showDeleteAccountDialog()
            }
        })
        mBinding.logoutBtn.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(view: View) {
                showLogoutDialog()
            }
        })
    }

    /**
     * The request starts first and sets the loader. Defaults are drawn next and then replaced by
     * the cache if one exists. When the server result arrives, its observer overwrites both.
     */
    override fun initData() {
        // Setting switch
        getUserSettings()
        showDefaultSettings()
        // Cached settings
        getSettingFromCache()?.let {
            showUserSettings(it)
        }
    }

    private fun getSettingFromCache(): SettingsDataBean? {
        // This key is shared with saveSettingData2Cache; a null or empty string means nothing is
        // cached.
        val settingData = MMKVManager.getInstance().getString("user_settings_info")
        return if (settingData.isNullOrEmpty()) null else Gson().fromJson(settingData, SettingsDataBean::class.java)
    }

    private fun saveSettingData2Cache(settingsData: SettingsDataBean) {
        MMKVManager.getInstance().putString("user_settings_info", Gson().toJson(settingsData))
    }

    private fun showDefaultSettings() {
        // Defaults: notifications on, follow off.
        mNotificationSwitch = 1
        mFollowSwitch = 0
        mBinding.cacheTv.text = "${getRandomCacheSize()}MB"
        mBinding.versionTv.text = "V${HeaderUtils.getVersionName(mContext)}"
        updateUserSettingsUI()
    }

    // 随机缓存大小 0-99
    private fun getRandomCacheSize(): Int {
        // nextDouble is in [0, 1), so truncating the product gives 0 to 99; for example, 0.537
        // gives 53.
        return (Random.nextDouble() * 100).toInt()
    }

    private fun showUserSettings(settingsData: SettingsDataBean) {
        // The server field msgInform drives the notification switch.
        mNotificationSwitch = settingsData.msgInform
        mFollowSwitch = settingsData.followSwitch
        updateUserSettingsUI()
    }

    /**
     * Only the value 1 draws as on; every other value, including anything unexpected from the
     * server, draws as off.
     */
    private fun updateUserSettingsUI() {
        mBinding.notificationSwitchBtn.setImageResource(
            if (mNotificationSwitch == 1) R.drawable.ic_switch_on else R.drawable.ic_switch_off
        )
        mBinding.followSwitchBtn.setImageResource(
            if (mFollowSwitch == 1) R.drawable.ic_switch_on else R.drawable.ic_switch_off
        )
    }

    private fun getUserSettings() {
        showLoading()
        mViewModel.settingsRequest.getUserSettings()
    }

    /**
     * Argument order is follow first, then msgInform; both are always sent together.
     */
    private fun updateUserSettings(followSwitch: Int, msgInform: Int) {
        mViewModel.settingsRequest.updateUserSettings(followSwitch, msgInform)
    }

    // 删除账号弹窗
    private fun showDeleteAccountDialog() {
        CommonDialog.showDialogInActivity(
            supportFragmentManager,
            getString(R.string.delete_account_title),
            getString(R.string.delete_account_tip_msg),
            getString(R.string.app_cancel),
            getString(R.string.account_delete_text),
            false,
            mDeleteAccountDialogId,
            "dialog_delete_account"
        )
    }

    // 退出账号弹窗
    private fun showLogoutDialog() {
        CommonDialog.showDialogInActivity(
            supportFragmentManager,
            getString(R.string.logout_title),
            getString(R.string.logout_tip_msg),
            getString(R.string.app_cancel),
            getString(R.string.logout_exit),
            false,
            mLogoutDialogId,
            "dialog_logout"
        )
    }

    /**
     * Any id other than the logout id leads to deletion, so only these two dialogs may use this
     * callback.
     */
    override fun onCommonDialogConfirmClick(dialogId: Int) {
        if (dialogId == mLogoutDialogId) {
            doLogout()
        } else {
            deleteAccount()
        }
    }

    private fun doLogout() {
        // 清除通知、消息
        IMUtils.getInstance().logout()
        CacheUtils.clearCache()
        NotificationManagerCompat.from(mContext).cancelAll()
        val intent: Intent = Intent(mContext, RingtoneForgroundService::class.java)
        stopService(intent)
        val signInIntent = Intent(App.getInstance(), SignInActivity::class.java)
        // The sign-in screen is started from the application context, which needs NEW_TASK.
        // CLEAR_TASK removes the existing stack, this activity included, so back cannot return to
        // it.
        signInIntent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        App.getInstance().startActivity(signInIntent)
    }

    // 删除账号
    private fun deleteAccount() {
        // The loader is closed by the deleteAccountResult observer on either outcome.
        showLoading()
        mViewModel.accountRequest.deleteAccount()
    }
}
