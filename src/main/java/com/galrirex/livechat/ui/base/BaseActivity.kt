/*
 * Base for activities bound to one ViewBinding and one BaseViewModel subclass, both created by
 * reflection from the subclass's type arguments. onCreate fixes the setup order: inflate and set
 * the layout, create mViewModel, style the status bar, register observers, attach listeners, then
 * load data, so each hook can rely on the ones before it. It also tracks whether the page is
 * paused and owns a single lazily built loading dialog that is dismissed on destroy. Helpers cover
 * toasts, keeping the screen on, the recharge dialog and event tracking.
 */
package com.galrirex.livechat.ui.base

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.galrirex.livechat.App
import com.galrirex.livechat.R
import com.galrirex.livechat.share.ShareViewModel
import com.galrirex.livechat.ui.activity.RechargeDialogActivity
import com.galrirex.livechat.utils.AppUploadEventUtils
import com.galrirex.livechat.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType
import java.util.HashMap

/**
 * 基础Activity
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    /**
     * 当前上下文
     */
    protected lateinit var mContext: Context

    /**
     * 当前页面是否已暂停
     */
    protected var mPagePaused = false

    /**
     * ViewBinding
     */
    lateinit var mBinding: VB
        /**
         * Only subclasses assign the binding, but any caller can read it once initView has run.
         */
        protected set

    /**
     * ViewModel
     */
    protected lateinit var mViewModel: VM

    /**
     * ViewModelProvider
     */
    private var mActivityProvider: ViewModelProvider? = null
    /**
     * Both providers are built on first use and then reused. The application one keys ViewModels
     * to App.getInstance(), so its instances outlive any single activity.
     */
    private var mApplicationProvider: ViewModelProvider? = null

    /**
     * 加载框
     */
    private val mLoadingDialog: AlertDialog by lazy {
        // Built on the first showLoading or dismissLoading call. Back presses and outside touches
        // cannot cancel it, so it stays until dismissLoading, and the default ColorDrawable makes
        // the window background transparent.
        val dialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(R.layout.layout_loading_dialog)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable())
        dialog
    }

    /**
     * 获取页面范围ViewModel
     */
    protected open fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        if (mActivityProvider == null) {
            mActivityProvider = ViewModelProvider(this)
        }
        return mActivityProvider!!.get(modelClass)
    }

    /**
     * 获取应用范围ViewModel
     */
    protected open fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T {
        if (mApplicationProvider == null) {
            mApplicationProvider = ViewModelProvider(App.getInstance())
        }
        return mApplicationProvider!!.get(modelClass)
    }

    /**
     * 共享ViewModel
     */
    protected val mShareViewModel: ShareViewModel by lazy {
        getApplicationScopeViewModel(ShareViewModel::class.java)
    }

    /**
     * 反射VB并设置给mBinding
     */
    protected fun initView() {
        // Reads the type arguments of the direct superclass, so this works only for a class that
        // extends BaseActivity directly with concrete types. Because the generated static
        // inflate(LayoutInflater) is called, the receiver passed to invoke is ignored.
        val type = javaClass.genericSuperclass as ParameterizedType
        val vb = (type.actualTypeArguments[0] as Class<*>).asSubclass(ViewBinding::class.java)
        val method = vb.getMethod("inflate", LayoutInflater::class.java)
        mBinding = method.invoke(vb, LayoutInflater.from(this)) as VB
        setContentView(mBinding.root)
    }

    /**
     * 反射VM并创建ViewModel
     */
    protected fun genericViewModel() {
        val type = javaClass.genericSuperclass as ParameterizedType
        // The second type argument is the ViewModel class; a provider on this activity returns the
        // same instance that getActivityScopeViewModel would give for that class.
        val vm = (type.actualTypeArguments[1] as Class<*>).asSubclass(BaseViewModel::class.java)
        val provider = ViewModelProvider(this)
        mViewModel = provider.get(vm) as VM
    }

    /**
     * 初始化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this

        // Order matters: initImmersionBar reads mBinding and initObserver reads mViewModel, so
        // both must exist first, and observers are registered before initData starts any request.
        initView()
        genericViewModel()
        initImmersionBar()
        initObserver()
        initListener()
        initData()
    }

    override fun onResume() {
        // The flag is changed before the super call, so it already holds the new state while the
        // framework callback runs.
        mPagePaused = false
        super.onResume()
    }

    override fun onPause() {
        mPagePaused = true
        super.onPause()
    }

    /**
     * 初始化ImmersionBar
     */
    protected open fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentStatusBar()
        //只有布局中声明了@id/title_bar才生效
        val titleBar = mBinding.root.findViewById<View>(R.id.title_bar)
        // Only a layout containing that ID has its title bar passed to ImmersionBar.
        if (titleBar != null) {
            immersionBar.titleBar(titleBar)
        }
        immersionBar.keyboardEnable(true)
        immersionBar.init()
    }

    /**
     * 设置屏幕常亮
     */
    protected fun setKeepScreenOn() {
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 初始化监听器
     */
    protected open fun initListener() {
    }

    /**
     * 初始化观察者
     */
    protected open fun initObserver() {
    }

    /**
     * 显示Toast
     */
    fun toast(text: String?) {
        // Null or empty text is dropped without showing anything.
        if (TextUtils.isEmpty(text)) return
        ToastUtils.show(text)
    }

    /**
     * 显示加载弹窗
     */
    open fun showLoading() {
        // Repeated calls while the dialog is up do nothing, so chained requests can each call
        // this.
        if (mLoadingDialog.isShowing) return
        mLoadingDialog.show()
    }

    /**
     * 关闭加载弹窗
     */
    open fun dismissLoading() {
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }

    override fun onDestroy() {
        // Dismissing here closes a dialog that is still showing when a page finishes mid-load.
        dismissLoading()
        super.onDestroy()
    }

    /**
     * 显示金币不足弹框
     */
    protected fun showInsufficientBalanceDialog(source: Int) {
        RechargeDialogActivity.startRechargeDialogActivty(this, source)
    }

    /**
     * 事件统计
     */
    protected open fun trackEvent(appFlyerEvent: String) {
        AppUploadEventUtils.trackEvent(appFlyerEvent)
    }

    /**
     * 事件统计
     */
    protected open fun trackEvent(appFlyerEvent: String, key: String, source: String) {
        // Sends the event with a single-entry map of key to source.
        val map = HashMap<String, String>()
        map[key] = source
        AppUploadEventUtils.trackEvent(appFlyerEvent, map)
    }
}
