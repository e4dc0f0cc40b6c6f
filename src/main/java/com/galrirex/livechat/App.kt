/*
 * Sets up app-wide services when the process starts and watches activity and process lifecycles.
 * onCreate first stores the instance, then initializes toasts, screen, base module,
 * AppflyersManager and the saved user, starts IMUtils, and registers both lifecycle listeners and
 * the locale. App is its own ViewModelStoreOwner, so the ShareViewModel from mShareViewModel lives
 * as long as the process and is reached through getInstance(). When the process returns to the
 * foreground, ProcessLifecycleObserver takes any call stored while in the background and either
 * shows it or discards it.
 */
package com.galrirex.livechat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Gravity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.dramerex.android.extension.MMKVOwner
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.hjq.toast.style.WhiteToastStyle
import com.quamelio.basemodule.BaseModule
import com.quamelio.basemodule.logger.LoggerManager
import com.quamelio.basemodule.mmkv.MMKVManager
import com.galrirex.livechat.bean.ClientUserBean
import com.galrirex.livechat.bean.RingtoneDataBean
import com.galrirex.livechat.bean.VideoCallDataBean
import com.galrirex.livechat.im.BackgroundCallHandleUtils
import com.galrirex.livechat.im.IMUtils
import com.galrirex.livechat.share.ShareViewModel
import com.galrirex.livechat.ui.activity.LiveRoomActivity
import com.galrirex.livechat.ui.activity.VideoCallActivity
import com.galrirex.livechat.utils.AppflyersManager
import com.galrirex.livechat.utils.ScreenUtil
import com.galrirex.livechat.utils.multilanguage.MultiLanguageUtils

import java.lang.ref.WeakReference

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

class App : Application(), ViewModelStoreOwner {

    /**
     * Set on every resume and cleared only when that same activity is destroyed, so it points at
     * the last resumed activity.
     */
    var mCurrentActivity: WeakReference<Activity>? = null //当前Activity弱引用，防止内存泄漏

    companion object {

        var createType = 0

        /**
         * The property setter already takes the JVM name setCreateType(int), so this function
         * needs another name to avoid a signature clash.
         */
        @JvmName("createTypeOf")
        fun setCreateType(type: Int) { createType = type }

        /**
         * lateinit: reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var mInstance: App

        @JvmStatic
        fun getInstance() = mInstance

        /**
         * Renamed for Java because the default getter name getInstance() would clash with the
         * function above; both return the same object.
         */
        @get:JvmName("instance")
        val instance get() = mInstance

        /**
         * Determines if current process is running in foreground or not.
         *
         * @return `true` if the app is running on foreground, `false`
         * otherwise
         */
        fun isForeground(): Boolean {
            // True in STARTED or RESUMED; the process lifecycle reaches STARTED when the first
            // activity starts and drops below it shortly after the last one stops.
            return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        }
    }

    private val processLifecycleObserver: ProcessLifecycleObserver by lazy {
        ProcessLifecycleObserver()
    }

    val mShareViewModel: ShareViewModel by lazy {
        // Passing this uses the App's own store, so every caller gets the same ShareViewModel
        // instance for the life of the process.
        ViewModelProvider(this).get(ShareViewModel::class.java)
    }

    override fun onCreate() {
        super.onCreate()
        // Must come first, since anything later that calls getInstance() or instance would
        // otherwise hit the uninitialized lateinit.
        mInstance = this
        ToastUtils.init(this, WhiteToastStyle())
        //设置提示吐司显示的位置
        ToastUtils.setGravity(Gravity.CENTER)

        ScreenUtil.init(this)

        BaseModule.initModule(this, true)

        AppflyersManager.initAppflyers()

        initUserInfo()

        IMUtils.getInstance().init()

        //注册全局Activity生命状态监听
        registerActivityLifecycleCallbacks(MyActivityLifecycleCallbacks())
        // Registered during onCreate while the process is only CREATED, so onStart arrives when
        // the first activity becomes visible.
        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleObserver)

        initSystemLanguage()
    }

    private fun initSystemLanguage() {
        Log.d("App", "attachBaseContext ${MultiLanguageUtils.getSystemLocal()}")
        // Only a system language of tr selects Türkçe; any other, for example de, gives English.
        // It runs on each process start, so the stored choice follows the system locale.
        if (MultiLanguageUtils.getSystemLocal().language == "tr") {
            MultiLanguageUtils.saveLanguageData("Türkçe")
        } else {
            MultiLanguageUtils.saveLanguageData("English")
        }
        MultiLanguageUtils.updateApplicationLocale(MultiLanguageUtils.currentLocale)
    }

    override fun attachBaseContext(base: Context) {
        // attachBaseContext runs before onCreate; while MMKVOwner has no default instance the base
        // context is attached without the language wrapper.
        if (MMKVOwner.getDefault() == null) super.attachBaseContext(base)
        else super.attachBaseContext(MultiLanguageUtils.attachBaseContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d("App", "onConfigurationChanged ${newConfig.locales.get(0)}")
        // Runs on every configuration change, not only locale changes, for example a rotation.
        MultiLanguageUtils.attachBaseContext(this)
    }

    private fun initUserInfo() {
        //初始化登录信息
        val userDetailsBeanToString: String? = MMKVManager.getInstance().getString("user_info")
        // A null or empty string leaves the LiveData as it was; malformed JSON makes Gson throw,
        // and nothing here catches it.
        if (!userDetailsBeanToString.isNullOrEmpty()) {
            // setValue is allowed here because onCreate runs on the main thread.
            mShareViewModel.userDetailsLiveData.value =
                (Gson().fromJson(userDetailsBeanToString, ClientUserBean::class.java))
        }
    }

    /**
     * Not an inner class, so it reaches the app through getInstance() instead of an outer
     * reference.
     */
    class ProcessLifecycleObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            LoggerManager.getInstance().e("onStart前台")
            appFront()
        }

        override fun onStop(owner: LifecycleOwner) {
            LoggerManager.getInstance().e("onStop后台")
            appBack()
        }

        //应用回到前台时处理后台期间的来电
        private fun appFront() {
            // The background notification is removed whether or not a call is waiting.
            BackgroundCallHandleUtils.getInstance().removeBackgroundNotification()
            val backgroundCallData = BackgroundCallHandleUtils.getInstance().getBackgroundCallData()
            if (backgroundCallData != null) {
                LoggerManager.getInstance().e("onStart 前台 有电话")
                // Cleared before the age check, so each stored call is acted on once, even when it
                // has expired.
                BackgroundCallHandleUtils.getInstance().clearBackgroundCallData()
                //来电30秒内仍有效
                if (System.currentTimeMillis() - backgroundCallData.createTime < 30 * 1000) {
                    // While the live room is active, the call is posted to LiveData for an
                    // observer instead of starting a new activity; postValue delivers it later on
                    // the main thread.
                    if (LiveRoomActivity.getSLiving()) {
                        getInstance().mShareViewModel.mVideoCallIncomeLiveData.postValue(
                            backgroundCallData
                        )
                    } else {
                        VideoCallActivity.startVideoCallActivityFromApplication(
                            getInstance(),
                            backgroundCallData,
                            true
                        )
                    }
                } else {
                    // Posts a RingtoneDataBean with isPlay and vibration false for EventBus
                    // subscribers.
                    EventBus.getDefault().post(RingtoneDataBean(isPlay = false, vibration = false))
                }
            }
        }

        private fun appBack() {}
    }

    /**
     * Inner so that it can write the outer mCurrentActivity.
     */
    inner class MyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            //保存当前Activity的弱引用
            mCurrentActivity = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        /**
         * When the referent is already collected, the outer check fails and the empty
         * WeakReference stays; callers still need to null-check get().
         */
        override fun onActivityDestroyed(activity: Activity) {
            // Only the current instance clears the reference; another instance of its class leaves it.
            if (mCurrentActivity != null && mCurrentActivity?.get() != null) {
                if (mCurrentActivity?.get() === activity) {
                    mCurrentActivity = null
                }
            }
        }
    }

    /**
     * Nothing in App calls clear() on this store, so its ViewModels stay until the process ends.
     */
    override fun getViewModelStore() = mModelStore

    /**
     * Lazy, so declaring it after the getter is harmless; the first access from mShareViewModel
     * creates it.
     */
    private val mModelStore: ViewModelStore by lazy {
        ViewModelStore()
    }

}
