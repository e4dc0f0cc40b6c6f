/*
 * Shows a recharge sheet that slides up from the bottom, lists coin packages loaded through the
 * view model, and buys the chosen package with Google Play in-app billing. initData connects
 * billing, builds the tip text and requests the list. Once billing connects, an unconsumed
 * purchase prompts the user to consume it. A purchase, new or pending, is consumed, then sent to
 * the server by googlePaySign; on success the user's details are refreshed, a coins toast is shown
 * and the sheet closes. mPurchase and mRechargeData carry the current order across these
 * asynchronous callbacks, and mSource selects tracking events and goes with each request.
 */
package com.galrirex.livechat.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.quamelio.basemodule.logger.LoggerManager
import com.galrirex.livechat.R
import com.galrirex.livechat.adapter.RechargeAdapter
import com.galrirex.livechat.bean.RechargeDataBean
import com.galrirex.livechat.databinding.ActivityRechargeDialogBinding
import com.galrirex.livechat.databinding.DialogNewUserRechargeBinding
import com.galrirex.livechat.ext.ViewExt
import com.galrirex.livechat.gpay.NativeBillingClientManager
import com.google.gson.Gson
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.ui.dialog.CommonDialog
import com.galrirex.livechat.ui.views.CenterImageSpan
import com.galrirex.livechat.ui.views.dialoglib.LBindingDialog
import com.galrirex.livechat.utils.AppUploadEventUtils
import com.galrirex.livechat.viewmodel.RechargeViewModel

/**
 * Implements CommonDialogCallback so that the confirm button of the consume prompt comes back to
 * onCommonDialogConfirmClick.
 */
class RechargeDialogActivity : BaseActivity<ActivityRechargeDialogBinding, RechargeViewModel>(),
    CommonDialog.CommonDialogCallback {

    private val mAdapter: RechargeAdapter by lazy { RechargeAdapter() }

    /**
     * Marks the consume prompt so onCommonDialogConfirmClick acts on that dialog and no other.
     */
    private val mConsumeDialogId = 1011

    /**
     * Entry point code from the intent. Zero means the extra was missing, and initData then closes
     * the sheet. Values 1 to 3 pick the success event, 3 and 7 pick the new-user events, and the
     * value is sent with the list and sign requests.
     */
    private var mSource = 0

    /**
     * Package being bought. It is set on a list click, on a new-user dialog click, or matched from
     * a pending purchase, and it feeds the revenue amount and the coins toast.
     */
    var mRechargeData: RechargeDataBean? = null
    /**
     * Purchase whose orderId is reported after signing. It is set by consumeAsync or by the
     * pending-purchase query, before the sign result arrives.
     */
    var mPurchase: Purchase? = null

    companion object {
        private const val PARAM_POSITION_SOURCE = "position_source"
        /**
         * Passes the source and plays the bottom slide-in; finish plays the matching slide-out.
         */
        fun startRechargeDialogActivty(activity: Activity, source: Int) {
            Intent(activity, RechargeDialogActivity::class.java).apply {
                putExtra(PARAM_POSITION_SOURCE, source)
                activity.startActivity(this)
                activity.overridePendingTransition(R.anim.ac_bottom_in, R.anim.ac_bottom_silent)
            }
        }
    }

    override fun finish() {
        // The exit transition is overridden after super.finish so that it replaces the default
        // close animation.
        super.finish()
        overridePendingTransition(R.anim.ac_bottom_silent, R.anim.ac_bottom_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is locked on every API level except 26, and it is set before super.onCreate.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    override fun initObserver() {
        //充值列表
        mViewModel.rechargeRequest.rechargeListResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                // Each item of type 1 opens its own new-user dialog. If any item has that type,
                // the list stays INVISIBLE, keeping its space, and the adapter is never filled.
                // For example, items of types 0 and 1 give one dialog and no list.
                var isNewUser: Boolean = false
                it.data?.forEach {
                    if (it.type == 1) {
                        showNewUserRechargeDialog(it)
                        isNewUser = true
                    }
                }
                //判断是否是新用户
                if(isNewUser){
                   mBinding.chargeParentLayout.visibility = View.INVISIBLE
                }else{
                    mBinding.chargeParentLayout.visibility = View.VISIBLE
                    mAdapter.setNewInstance(it.data?.toMutableList())
                }
            } else {
                toast(it.responseStatus.message)
                // A failed list request closes the sheet.
                finish()
            }
        }


        mViewModel.rechargeRequest.googlePaySignResult.observe(this) {
            if (it.responseStatus.success) {
                when (mSource) {
                    1 -> trackEvent("event_videcall_clickrecharegebtn_recharesuceess")
                    2 -> trackEvent("event_liveroom_clickvideobtn_rechargesuccess")
                    3 -> trackEvent("event_chatpage_clicksendmsgbtn_rechargesuccess")
                }
                // Reported revenue is 85% of the package's dollar price: 4.99 gives about 4.24,
                // and a missing package gives 0.0.
                AppUploadEventUtils.appsflyerRechargeTrackEvent("af_purchase",
                    (mRechargeData?.dollar?.toDouble() ?: 0.0) * 0.85,
                    mPurchase!!.orderId)
                // Loading stays visible until selfDetailsResult arrives.
                onGooglePaySignSuccess()
            } else {
                dismissLoading()
                toast(it.responseStatus.message)
            }
        }

        mViewModel.accountRequest.selfDetailsResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                // Shows 0 coins when no package was recorded.
                toast(getString(R.string.coins_received_tip).format(mRechargeData?.coins ?: 0))
            } else {
                toast(it.responseStatus.message)
            }
            // The sheet closes whether or not the details refresh succeeded.
            finish()
        }
    }

    override fun initListener() {
        mBinding.closeIv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                onBackPressed()
            }
        })
    }

    override fun initData() {
        // Defaults to 0 when the extra is absent.
        val source = intent.getIntExtra(PARAM_POSITION_SOURCE, 0)
        if (source == 0) {
            finish()
            return
        }
        mSource = source

        // Billing is connected before the list request, so its pending-purchase check runs
        // independently of the list result.
        initNativeBillingClientManager()

        initTipText()

        initRecyclerView()

        getRechargeList()
    }

    private fun initRecyclerView() {
        mBinding.recyclerView.adapter = mAdapter
        // The bean is stored before launching payment so that later billing callbacks know which
        // package is involved.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            mRechargeData = mAdapter.data[position]
            startGooglePay(mAdapter.data[position].googleGoodsId)
        }
    }

    private fun initTipText() {
        val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_gift_balance_diamond)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val image = CenterImageSpan(drawable)

        // Show the diamond image in place of the placeholder text
        val imageHint = getString(R.string.diamond_placeholder)
        // The placeholder text is inserted through format, located with indexOf, and covered by
        // the image span across its full length.
        val tipStr = getString(R.string.coins_not_enough_tip).format(imageHint)
        val spannableStringBuilder = SpannableString(tipStr).apply {
            val start = tipStr.indexOf(imageHint)
            val end = start + imageHint.length
            setSpan(image, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        mBinding.tipTv.text = spannableStringBuilder
    }

    private fun getRechargeList() {
        showLoading()
        mViewModel.rechargeRequest.getRechargeList(mSource)
    }


    /**
     * The callbacks only manage UI: loading is shown while product details are queried and hidden
     * when they arrive.
     */
    private fun startGooglePay(googleGoodsId: String) {
        NativeBillingClientManager.startInAppPurchase(googleGoodsId,
            object : NativeBillingClientManager.OnInAppPurchaseCallBack {
                override fun onQuerySkuDetailAsync() {
                    showLoading()
                }

                override fun onSkuDetailsResponse(skuDetailsList: MutableList<ProductDetails>) {
                    dismissLoading()
                }

                override fun onLaunchingGooglePay() {
                    toast(getString(R.string.launch_gpay))
                }

                override fun onFailed(responseCode: Int, errorMsg: String?) {
                    dismissLoading()
                    // Code 0 only hides loading. Any other code shows the message, when present,
                    // and closes the sheet.
                    if (responseCode != 0) {
                        errorMsg?.let { toast(it) }
                        finish()
                    }
                }
            })
    }

    private fun initNativeBillingClientManager() {
        NativeBillingClientManager.init(this, object : NativeBillingClientManager.OnPurchaseCallBack {
            override fun responseCode(billingResult: BillingResult, responseCode: Int) {
                // 0 is BillingResponseCode.OK, and any other code closes the sheet with the debug
                // message.
                if (responseCode != 0) {
                    toast(billingResult.debugMessage)
                    finish()
                }
            }

            override fun onPaySuccess(purchaseList: List<Purchase>) {
                LoggerManager.getInstance().d("onPaySuccess: ${purchaseList.map { it.orderId }}")
                // Only the first purchase in the list is consumed.
                if (purchaseList.isNotEmpty()) {
                    consumeAsync(purchaseList.first())
                }
            }

            override fun onUserCancel() {
                toast(getString(R.string.app_cancel))
            }
        },
            object : NativeBillingClientManager.OnNativeBillingClientConnectionCallBack {
                override fun onBillingServiceConnectionSuccess(billingResult: BillingResult) {
                    // 查询未消耗的商品
                    NativeBillingClientManager.queryPurchases(BillingClient.ProductType.INAPP,
                        object : NativeBillingClientManager.OnQueryPurchaseCallBack {
                            // The first unconsumed purchase is matched to a loaded package by its
                            // first product id, and the last match wins. If nothing matches,
                            // mRechargeData keeps its previous value. The user is then asked to
                            // confirm consuming it.
                            override fun OnQueryPurchases(purchaseList: MutableList<Purchase>?) {
                                if (purchaseList != null && purchaseList.isNotEmpty()) {
                                    mPurchase = purchaseList.first()
                                    mAdapter.data.forEach {
                                        if (it.googleGoodsId == mPurchase!!.products.first()) {
                                            mRechargeData = it
                                        }
                                    }
                                    showConsumeTip()
                                }
                            }
                        })

                }

                override fun onBillingServiceDisconnected() {
                }
            })

    }

    /*
    内购消耗提示
     */
    internal fun showConsumeTip() {
        // The dialog id routes the confirm click back to this activity.
        CommonDialog.showDialogInActivity(supportFragmentManager,
            getString(R.string.tip),
            getString(R.string.confirm_consume_msg),
            getString(R.string.app_cancel),
            getString(R.string.app_confirm),
            false,
            mConsumeDialogId,
            "consume_tip_dialog")
    }

    override fun onCommonDialogConfirmClick(dialogId: Int) {
        when (dialogId) {
            mConsumeDialogId -> {
                // Nothing happens when no pending purchase was recorded.
                mPurchase?.apply {
                    consumeAsync(this)
                }
            }
        }
    }

    private fun consumeAsync(purchase: Purchase) {
        showLoading()
        // The purchase is consumed before the server is told. On OK, the product id, the purchase
        // as JSON, its signature, its token and the source are sent for signing. mPurchase is set
        // first so that the sign observer can read the orderId.
        NativeBillingClientManager.consumeAsync(purchase) { billingResult, purchaseToken ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                LoggerManager.getInstance().d("onConsumeResponse 内购: orderId = ${purchase.orderId}")
                mPurchase = purchase
                mViewModel.rechargeRequest.googlePaySign(purchase.products.first(),
                    Gson().toJson(purchase),
                    purchase.signature,
                    purchase.purchaseToken,
                    mSource)
            } else {
                // A failed consume hides loading, shows the error and closes the sheet, so the
                // purchase is not signed.
                dismissLoading()
                LoggerManager.getInstance()
                    .d("onConsumeResponse 消耗商品失败 responseCode = ${billingResult.responseCode}, errorMsg = ${billingResult.debugMessage}")
                toast(billingResult.debugMessage)
                finish()
            }
        }
    }

    private fun onGooglePaySignSuccess() {
        mViewModel.accountRequest.getSelfDetails()
    }

    override fun onDestroy() {
        // The billing connection is closed before the activity is destroyed.
        NativeBillingClientManager.endConnection()
        super.onDestroy()
    }

    private fun showNewUserRechargeDialog(bean: RechargeDataBean) {
        // Arrival is tracked only for sources 3 and 7.
        when(mSource){
            3 ->{trackEvent("messagepage_popup_newuserrecharge_arrive")}
            7->{trackEvent("findpage_popup_newuserrecharge_arrive")}
        }
        LBindingDialog(this, DialogNewUserRechargeBinding::inflate)
            .with()
            .setCenter()
            .setWidthRatio(0.96)
            .setCancelBtn(R.id.ivCloseDialog)
            .applyBinding {
                tvNewUserRechargeDiamond.text = bean.coins.toString()
                // The discounted amount is shown as the price, and the original dollar price is
                // struck through. Assigning paintFlags replaces the view's other paint flags.
                tvNewUserRechargePrice.text = "$${bean.discountAmount}"
                tvNewUserOriginalPrice.text = "$${bean.dollar}"
                tvNewUserOriginalPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                tvRechargeNow.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
                    override fun onDebouncingClick(v: View) {
                        when(mSource){
                            3 ->{trackEvent("messagepage_popup_newuserrecharge_click_recharge")}
                            7->{trackEvent("findpage_popup_newuserrecharge_click_recharge")}
                        }
                        mRechargeData = bean
                        startGooglePay(bean.googleGoodsId)
                    }
                })
            }
            .setOnDismissListener {
                // Closing the dialog by any route, including the close button, also closes the
                // activity.
                finish()
            }
            .show()
    }
}
