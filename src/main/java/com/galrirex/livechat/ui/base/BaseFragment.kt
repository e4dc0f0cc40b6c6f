/*
 * A generic base fragment that inflates its ViewBinding and creates its ViewModel by reflection
 * from its own type arguments, then runs the setup hooks when the lazy-load parent calls lazyInit.
 * ViewModels can be fetched in three scopes: the fragment, the host activity, or the App instance
 * as store owner. Each scope's provider is built on first use and cached. Subclasses also get a
 * loading dialog, toasts, the recharge launcher and event tracking. onDestroyView dismisses the
 * dialog and clears mBinding, so the binding is null whenever no view exists.
 */
package com.galrirex.livechat.ui.base

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.quamelio.basemodule.lazyload.LazyFragment
import com.galrirex.livechat.App
import com.galrirex.livechat.R
import com.galrirex.livechat.share.ShareViewModel
import com.galrirex.livechat.ui.activity.RechargeDialogActivity
import com.galrirex.livechat.utils.AppUploadEventUtils
import com.galrirex.livechat.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Both type arguments must be concrete classes given directly on the immediate subclass, as in
 * SomeFragment : BaseFragment<SomeBinding, SomeViewModel>(). Behind a further generic layer, the
 * ParameterizedType or Class casts throw.
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : LazyFragment() {
    private var mFragmentProvider: ViewModelProvider? = null
    private var mActivityProvider: ViewModelProvider? = null
    private var mApplicationProvider: ViewModelProvider? = null

    /**
     * Created on first access and kept in the application store, so every fragment gets the same
     * instance.
     */
    protected val mShareViewModel: ShareViewModel by lazy {
        getApplicationScopeViewModel(
            ShareViewModel::class.java
        )
    }

    /**
     * 获取和 Fragment 相同生命周期绑定的 ViewModel
     */
    protected open fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T {
        if (mFragmentProvider == null) {
            mFragmentProvider = ViewModelProvider(this)
        }
        return mFragmentProvider!![modelClass]
    }

    /**
     *  获取和 Activity 相同生命周期绑定的 ViewModel
     */
    protected open fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        if (mActivityProvider == null) {
            // requireActivity throws if the fragment is not attached, so this scope is only usable
            // between onAttach and onDetach.
            mActivityProvider = ViewModelProvider(requireActivity())
        }
        return mActivityProvider!![modelClass]
    }

    /**
     *  获取和 Application 相同生命周期绑定的 ViewModel
     */
    protected open fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T {
        if (mApplicationProvider == null) {
            // App.getInstance() acts as the ViewModelStoreOwner, so ViewModels from this scope
            // outlive every fragment and activity that requests them.
            mApplicationProvider = ViewModelProvider(App.getInstance())
        }
        return mApplicationProvider!![modelClass]
    }


    var mBinding: VB? = null
        protected set

    protected lateinit var mViewModel: VM
    lateinit var mContext: Context
        protected set


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return bindingView(inflater, container, savedInstanceState)
    }

    protected open fun bindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Index 0 is VB; the generated binding class must expose the static
        // inflate(LayoutInflater, ViewGroup, boolean).
        val type =
            (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val method =
            type.asSubclass(ViewBinding::class.java)
                .getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
        // The receiver argument is ignored because inflate is static. Passing false leaves
        // attaching the view to the fragment manager.
        mBinding = method.invoke(
            type,
            inflater,
            container,
            false
        ) as VB
        return mBinding?.root
    }


    protected open fun genericViewModel() {
        val vmType =
            (this@BaseFragment.javaClass.genericSuperclass as ParameterizedType?)!!
                .actualTypeArguments[1] as Class<*>
        // The ViewModel is scoped to the fragment rather than its view, so it survives view
        // recreation.
        val viewModel = ViewModelProvider(this)[vmType.asSubclass(
            BaseViewModel::class.java
        )]
        mViewModel = viewModel as VM
    }

    override fun lazyInit() {
        // mViewModel must exist before the observer and listener hooks touch it, and initData runs
        // last so its results reach registered observers.
        genericViewModel()
        initObserver()
        initListener()
        initData()
    }

    abstract fun initData()

    protected open fun initListener() {}

    protected open fun initObserver() {}

    protected fun toast(text: String) {
        ToastUtils.show(text)
    }

    private val mLoadingDialog: AlertDialog by lazy {
        // Built on first showLoading and kept for the fragment's lifetime, reusing the context
        // available at that moment.
        AlertDialog.Builder(context)
            .setCancelable(false) //禁止用“返回键”关闭对话框
            .setView(R.layout.layout_loading_dialog)
            .create().also {
                it.setCanceledOnTouchOutside(false)
                // A ColorDrawable made with no color is transparent, so only the inflated layout
                // is visible.
                it.window?.setBackgroundDrawable(ColorDrawable())
            }
    }

    protected open fun showLoading(){
        if (mLoadingDialog.isShowing) {
            return;
        }
        mLoadingDialog.show()
    }

    protected open fun dismissLoading(){
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }


    override fun onDestroyView() {
        // Closes any open loading dialog while the window still exists. The binding is dropped
        // after super, so later reads of mBinding give null.
        dismissLoading()
        super.onDestroyView()
        mBinding = null
    }


    /**
     * 余额不足，打开充值弹窗
     */
    protected fun showInsufficientBalanceDialog(source: Int) {
        RechargeDialogActivity.startRechargeDialogActivty(requireActivity(),source)
    }

    open fun trackEvent(appFlyerEvent  : String) {
        AppUploadEventUtils.trackEvent(appFlyerEvent)
    }

    /**
     * 触发事件
     * appFlyer 上报事件 + 额外的自定义键值
     */
    protected open fun trackEvent(appFlyerEvent : String,key : String, source : String) {
        // The map carries exactly one extra pair alongside the event name.
        val map = HashMap<String, String>();
        map[key] = source;
        AppUploadEventUtils.trackEvent(appFlyerEvent,map)
    }


}
