/*
 * Runs a coin recharge screen that loads recharge items, buys the tapped item through
 * NativeBillingClientManager, consumes the purchase, sends it to the server for signing, then
 * reloads the user's details and closes. Control moves through callbacks in a fixed order: the
 * item click, onPaySuccess, consumeAsync, the googlePaySignResult observer and finally the
 * selfDetailsResult observer. mRechargeData and mPurchase are shared across these callbacks and
 * hold the chosen item and the purchase in progress. When billing connects, an unconsumed in-app
 * purchase is matched to a list item and offered for consumption through a confirm dialog.
 */
package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.appsflyer.AFInAppEventType
import com.google.gson.Gson
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.quamelio.basemodule.logger.LoggerManager
import com.galrirex.livechat.R
import com.galrirex.livechat.adapter.RechargeAdapter
import com.galrirex.livechat.bean.RechargeDataBean
import com.galrirex.livechat.databinding.ActivityRechargeBinding
import com.galrirex.livechat.gpay.NativeBillingClientManager
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.ui.dialog.CommonDialog
import com.galrirex.livechat.utils.AppUploadEventUtils
import com.galrirex.livechat.viewmodel.RechargeViewModel

/**
 * 充值界面
 */
class RechargeActivity : BaseActivity<ActivityRechargeBinding, RechargeViewModel>(), CommonDialog.CommonDialogCallback {

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    companion object {
        fun startRechargeActivity(context: Context) {
            context.startActivity(Intent(context, RechargeActivity::class.java))
        }
    }

    private val mRechargeAdapter: RechargeAdapter by lazy { RechargeAdapter() }
    /**
     * Tags the consume confirmation dialog so that onCommonDialogConfirmClick can tell its confirm
     * clicks apart from other dialogs.
     */
    private val mConsumeDialogId = 1010
    /**
     * Set when a pending purchase is found after connecting, and set again when consumption
     * succeeds. The sign observer reads its order id from here.
     */
    private var mPurchase: Purchase? = null
    /**
     * Holds the chosen item, set by a row tap or by matching a pending purchase's product id. Its
     * dollar and coins values feed the tracking event and the success toast.
     */
    private var mRechargeData: RechargeDataBean? = null

    override fun initObserver() {
        // The loading indicator shown by getRechargeList is dismissed here. A failed load closes
        // the screen, because no item could be bought.
        mViewModel.rechargeRequest.rechargeListResult.observe(this) { result ->
            dismissLoading()
            if (result.responseStatus.success) {
                mRechargeAdapter.setNewInstance(result.data?.toMutableList())
            } else {
                toast(result.responseStatus.message)
                finish()
            }
        }

        mViewModel.rechargeRequest.googlePaySignResult.observe(this) { result ->
            if (result.responseStatus.success) {
                // The tracked value is dollar times 0.85, so 10.0 gives 8.5. With no chosen item,
                // or a null dollar value, it falls back to 0.0.
                val value = mRechargeData?.dollar?.times(0.85) ?: 0.0
                AppUploadEventUtils.appsflyerRechargeTrackEvent(AFInAppEventType.PURCHASE, value, mPurchase!!.orderId)
                // Loading is left showing on success. It is dismissed by the selfDetailsResult
                // observer once the details request answers.
                onGooglePaySignSuccess()
            } else {
                dismissLoading()
                toast(result.responseStatus.message)
            }
        }

        // Runs after the server has accepted the purchase. The screen finishes on both outcomes,
        // but the coins toast and the balance refresh happen only on success.
        mViewModel.accountRequest.selfDetailsResult.observe(this) { result ->
            dismissLoading()
            if (result.responseStatus.success) {
                // Shows 0 coins when no item was matched to the purchase.
                toast(String.format(getString(R.string.coins_received_tip), mRechargeData?.coins ?: 0))
                showUserBanlance()
            }else{
                toast(result.responseStatus.message)
            }
            finish()
        }
    }

    override fun initListener() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                onBackPressed()
            }
        })

        // A click on any child view in a row starts a purchase of that row's product. The row is
        // stored first so that later callbacks know what was bought.
        mRechargeAdapter.setOnItemChildClickListener { _, _, position ->
            mRechargeData = mRechargeAdapter.data[position]
            startGooglePay(mRechargeAdapter.data[position].googleGoodsId)
        }

    }

    override fun initData() {
        // Billing setup starts before the list request, so the connection and the pending-purchase
        // query can run while the list loads.
        initNativeBillingClientManager()
        showUserBanlance()
        initRecyclerView()
        getRechargeList()
    }

    private fun showUserBanlance() {
        // Reads the coin count from the shared user details, which must already be loaded. It is
        // called again after a successful details refresh.
        mBinding.balanceTv.text = mShareViewModel.userDetailsLiveData.value!!.coins.toString()
    }

    private fun initRecyclerView() {
        mBinding.recyclerView.adapter = mRechargeAdapter
    }

    private fun getRechargeList() {
        showLoading()
        // The loading indicator shown here stays until the rechargeListResult observer dismisses
        // it.
        mViewModel.rechargeRequest.getRechargeList(4)
    }

    private fun startGooglePay(googleGoodsId: String) {
        NativeBillingClientManager.startInAppPurchase(googleGoodsId, object :
            NativeBillingClientManager.OnInAppPurchaseCallBack {
            // Loading is shown while product details are queried and hidden when they arrive.
            override fun onQuerySkuDetailAsync() {
                showLoading()
            }

            override fun onSkuDetailsResponse(skuDetailsList: MutableList<ProductDetails>) {
                dismissLoading()

            }

            override fun onLaunchingGooglePay() {
                toast(getString(R.string.launch_gpay))
            }

            // Only a non-OK code closes the screen. No toast is shown when errorMsg is null.
            override fun onFailed(responseCode: Int, errorMsg: String?) {
                dismissLoading()
                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    errorMsg?.let { toast(it) }
                    finish()
                }

            }

        })
    }

    private fun initNativeBillingClientManager() {
        NativeBillingClientManager.init(
            this,
            object : NativeBillingClientManager.OnPurchaseCallBack {

                // Any non-OK code shows the debug message and closes the screen.
                override fun responseCode(billingResult: BillingResult, responseCode: Int) {
                    if (responseCode != BillingClient.BillingResponseCode.OK) {
                        toast(billingResult.debugMessage)
                        finish()
                    }
                }

                override fun onPaySuccess(purchaseList: List<Purchase>) {
                    LoggerManager.getInstance().d("onPaySuccess: $purchaseList")
                    // An empty list does nothing. Otherwise only the first purchase is consumed.
                    if (purchaseList.isEmpty()) return
                    val purchase = purchaseList.first()
                    consumeAsync(purchase)
                }

                override fun onUserCancel() {
                    toast(getString(R.string.app_cancel))
                }
            },
            object : NativeBillingClientManager.OnNativeBillingClientConnectionCallBack {

                override fun onBillingServiceConnectionSuccess(billingResult: BillingResult) {
                    NativeBillingClientManager.queryPurchases(
                        BillingClient.ProductType.INAPP,
                        object : NativeBillingClientManager.OnQueryPurchaseCallBack {
                            // A null or empty result leaves the screen unchanged.
                            override fun OnQueryPurchases(purchaseList: MutableList<Purchase>?) {
                                if (!purchaseList.isNullOrEmpty()) {
                                    // 如果查询到用户已购买，但是应用内未处理，则显示 消费提示
                                    mPurchase = purchaseList.first()
                                    // Only the purchase's first product id is compared. If the
                                    // list has not loaded yet, or no id matches, mRechargeData
                                    // keeps its earlier value.
                                    mRechargeAdapter.data.forEach {
                                        if (it.googleGoodsId == mPurchase!!.products.first()) {
                                            mRechargeData = it
                                        }
                                    }

                                    // The purchase is consumed only after the user confirms this
                                    // dialog.
                                    showConsumeTip()
                                }
                            }
                        })
                }

                override fun onBillingServiceDisconnected() {

                }

            }

        )
    }

    private fun showConsumeTip() {
        CommonDialog.showDialogInActivity(
            supportFragmentManager,
            getString(R.string.tip),
            getString(R.string.confirm_consume_msg),
            getString(R.string.app_cancel),
            getString(R.string.app_confirm),
            false,
            mConsumeDialogId,
            "consume_tip_dialog"
        )
    }

    /**
     * 弹窗按钮点击回调
     */
    override fun onCommonDialogConfirmClick(dialogId: Int) {
        // Clicks from other dialogs are ignored, and nothing happens if no pending purchase is
        // held.
        if (dialogId == mConsumeDialogId) {
            if (mPurchase == null) {
                return
            }
            consumeAsync(mPurchase!!)
        }
    }

    private fun consumeAsync(purchase: Purchase) {
        showLoading()

        // Consumption must succeed before the purchase is sent to the server for signing. The
        // googlePaySignResult observer picks up the result from there.
        NativeBillingClientManager.consumeAsync(purchase) { billingResult, purchaseToken ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                LoggerManager.getInstance().d("onConsumeResponse 内购: Purchase = ${Gson().toJson(purchase)}")
                // Stored so that the sign observer can read the order id of this purchase.
                mPurchase = purchase
                val productId = purchase.products.first()
                val purchaseToken = purchase.purchaseToken
                val purchaseJson = Gson().toJson(purchase)
                val signature = purchase.signature
                // 发送服务端
                mViewModel.rechargeRequest.googlePaySign(productId, purchaseJson, signature, purchaseToken, 4)
            } else {
                // A failed consume shows the billing debug message and closes the screen without
                // contacting the server.
                dismissLoading()

                // 消耗失败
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
        // Ends the billing connection that initData opened, before the base class finishes its
        // teardown.
        NativeBillingClientManager.endConnection()
        super.onDestroy()
    }
}
