/*
 * Runs the startup sequence: it makes sure a device ID is stored, asks the server for version
 * info, and sets AppConfig.mAuditMode and mDataType from the in-review flag. In audit mode it
 * first uploads proxy, VPN and tablet flags, then goes on to the stored-login check. Each server
 * call goes through mViewModel, and its result arrives in an observer from initObserver that
 * starts the next step, so observers must be registered before initData runs. Every path ends by
 * opening sign-in, sign-up or the main screen and finishing this activity.
 */
package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.WindowManager
import com.adjust.sdk.Adjust
import com.gyf.immersionbar.ImmersionBar
import com.quamelio.basemodule.logger.LoggerManager
import com.quamelio.basemodule.mmkv.MMKVManager
import com.galrirex.livechat.constant.AppConfig
import com.galrirex.livechat.databinding.ActivitySplashBinding
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.utils.DeviceIdUtils
import com.galrirex.livechat.viewmodel.SplashViewModel
import java.util.Date
import java.util.UUID
import kotlin.math.sqrt

/**
 * desc    : 启动界面
 */
class SplashActivity : BaseActivity<ActivitySplashBinding, SplashViewModel>() {

    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .init()
    }

    /**
     * Each observer moves the chain on by one step. The loading dialog shown by getAppVersion or
     * login stays up across steps and is closed either here or by the base onDestroy once finish()
     * runs.
     */
    override fun initObserver() {
        //登录结果
        mViewModel.accountRequest.loginResult.observe(this@SplashActivity) {
            if (it.responseStatus.success) {
                // An isSkip of 0 fetches the user's details and reaches the main screen only if
                // that also succeeds; any other value sends the user to sign-up.
                if (it.data!!.isSkip == 0) {
                    getSelfDetails()
                } else {
                    dismissLoading()
                    gotoSignUp()
                }
            } else {
                dismissLoading()
                gotoSignIn()
            }
        }

        //获取用户详细信息结果
        mViewModel.accountRequest.selfDetailsResult.observe(this@SplashActivity) {
            dismissLoading()
            if (it.responseStatus.success) {
                gotoMain()
            } else {
                gotoSignIn()
            }
        }

        //获取版本信息结果
        mViewModel.appVersionRequest.appVersionResult.observe(this@SplashActivity) {
            if (it.responseStatus.success) {
                // Both flags come from the same value: appInReview 1 gives audit mode true and
                // data type 1, and anything else gives false and 0. A failed request takes the
                // same branch as 1.
                AppConfig.mAuditMode = it.data!!.appInReview == 1
                AppConfig.mDataType = if (it.data!!.appInReview == 1) 1 else 0
            } else {
                AppConfig.mAuditMode = true
                AppConfig.mDataType = 1
            }

            // In audit mode the start logic waits for the upload observer below, which goes on
            // whatever the upload outcome was.
            if (AppConfig.mAuditMode) {
                uploadAuditInfo()
            } else {
                doStartLogic()
            }
        }

        //上传审核信息结果
        mViewModel.appVersionRequest.uploadAuditResult.observe(this@SplashActivity) {
            doStartLogic()
        }
    }

    override fun initData() {
        // When the activity is started into a task that already has screens beneath it and the
        // intent carries an action, it closes at once instead of running startup again.
        if (!isTaskRoot && intent.action != null) {
            finish()
            return
        }

        LiveRoomActivity.sLiving = false

        // The version request is made only once a device ID exists; if none is stored,
        // getGoogleAdid saves one and then calls getAppVersion itself.
        if (TextUtils.isEmpty(DeviceIdUtils.getIdFromMMKV())) {
            //获取googlePlay广告设备ID
            getGoogleAdid()
        } else {
            getAppVersion()
        }
    }

    /**
     * 获取googlePlay广告设备ID
     */
    private fun getGoogleAdid() {
        // The callback runs when the Adjust SDK lookup finishes. A null or empty ID is replaced
        // with a random UUID, so a non-empty ID is always saved behind the fixed prefix.
        Adjust.getGoogleAdId(mContext) { playAdId: String? ->
            LoggerManager.getInstance().e("playAdId = $playAdId")

            //保存设备ID
            val deviceID = "WOO_CHAT_" + (if (playAdId.isNullOrEmpty()) UUID.randomUUID().toString() else playAdId)
            DeviceIdUtils.saveIdToMMKV(deviceID)
            LoggerManager.getInstance().e("deviceID = $deviceID")

            getAppVersion()
        }
    }

    /**
     * 执行启动逻辑
     */
    private fun doStartLogic() {
        if (checkLoginValid()) {
            login()
        } else {
            gotoSignIn()
        }
    }

    /**
     * 检查登录是否有效
     */
    private fun checkLoginValid(): Boolean {
        //没有登录任何用户
        val userId = MMKVManager.getInstance().getLong("user_id")
        if (userId <= 0) {
            return false
        }

        //超过7天未登录
        val lastLoginTime = MMKVManager.getInstance().getLong("user_last_login_time")
        val unloginTiem = Date().time - lastLoginTime
        // Elapsed milliseconds become days, for example 691,200,000 ms / 1000 / 60 / 60 / 24 =
        // 8.0, which is over 7 and forces sign-in. Exactly 7.0 still counts as valid.
        val unloginDays = unloginTiem / 1000f / 60f / 60f / 24
        if (unloginDays > 7f) {
            return false
        }

        return true
    }

    /**
     * 跳转到登录页
     */
    private fun gotoSignIn() {
        SignInActivity.startSignInActivity(mContext)
        finish()
    }

    /**
     * 跳转到注册页
     */
    private fun gotoSignUp() {
        SignUpActivity.startSignUpActivity(mContext)
        finish()
    }

    /**
     * 跳转到主界面
     */
    private fun gotoMain() {
        startActivity(Intent(mContext, MainActivity::class.java))
        finish()
    }

    /**
     * 登录
     */
    private fun login() {
        //账户类型
        val createType = MMKVManager.getInstance().getInt("user_login_create_type")
        //注册类型
        val registerType = MMKVManager.getInstance().getInt("user_login_register_type")
        //注册ID
        val registerId = MMKVManager.getInstance().getString("user_login_register_id")
        // Without a stored register ID no login request can be built, so the user signs in by
        // hand. Otherwise the loading dialog stays up until loginResult arrives.
        if (registerId.isNullOrEmpty()) {
            gotoSignIn()
        } else {
            showLoading()
            mViewModel.accountRequest.login(createType, registerType, registerId)
        }
    }

    /**
     * 获取用户详细信息
     */
    private fun getSelfDetails() {
        mViewModel.accountRequest.getSelfDetails()
    }

    /**
     * 获取版本信息
     */
    private fun getAppVersion() {
        showLoading()
        mViewModel.appVersionRequest.getAppVersion()
    }

    /**
     * 上传审核信息
     */
    private fun uploadAuditInfo() {
        mViewModel.appVersionRequest.uploadAuditInfo(
            getProxyState(),
            getVpnState(),
            isPad()
        )
    }

    /**
     * 获取代理状态 0未开启 1开启
     */
    private fun getProxyState(): Int {
        return if (isWifiProxy(mContext)) 1 else 0
    }

    /**
     * 获取VPN状态 0未开启 1开启
     */
    private fun getVpnState(): Int {
        return if (checkVPNStatus(mContext)) 1 else 0
    }

    /**
     * 获取Wifi代理
     */
    private fun isWifiProxy(context: Context): Boolean {
        val proxyAddress = System.getProperty("http.proxyHost")
        val portStr = System.getProperty("http.proxyPort")
        // A missing port property becomes -1. A proxy is reported only when there is both a
        // non-empty host and a port.
        val proxyPort = Integer.parseInt(portStr ?: "-1")
        Log.i("代理信息", "proxyAddress : $proxyAddress prot : $proxyPort ")
        return !TextUtils.isEmpty(proxyAddress) && proxyPort != -1
    }

    /**
     * 检查当前网络是否经过VPN
     */
    private fun checkVPNStatus(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        Log.d("VPN-RAJ", "in New Android Version")
        // Only the currently active network is checked; with no active network the capabilities
        // are null and the result is false.
        return activeNetworkCapabilities != null && activeNetworkCapabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_VPN
        )
    }

    /**
     * 是否是平板
     */
    private fun isPad(): Int {
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display  = wm.defaultDisplay
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        // Each side in inches is pixels over the physical dpi on that axis, and the diagonal is
        // their Pythagorean length. For example, 1080x2340 at 400 dpi gives 2.7 and 5.85 inches, a
        // diagonal of about 6.44, so the result is 0.
        val x = Math.pow((dm.widthPixels / dm.xdpi).toDouble(), 2.0)
        val y = Math.pow((dm.heightPixels / dm.ydpi).toDouble(), 2.0)
        val screenInches = sqrt(x + y)// 屏幕尺寸
        return if (screenInches >= 7.0) 1 else 0
    }
}
