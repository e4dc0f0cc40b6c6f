/*
 * Wraps one shared Play Billing client. init ends any earlier client, stores the activity and the
 * purchase callback, builds a new client and starts its connection; startInAppPurchase,
 * queryPurchases and consumeAsync then use that client and do nothing while none exists. A
 * purchase reports its steps to the per-call OnInAppPurchaseCallBack up to the launch of the
 * sheet. The final outcome comes back through the purchases listener built in init and goes to the
 * stored OnPurchaseCallBack. endConnection clears all three fields, so a listener call after it
 * finds no callback and returns.
 */
package com.galrirex.livechat.gpay

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * One Play Billing connection for the recharge screens. init binds it to the calling activity,
 * endConnection releases it. The library delivers every result on the main thread.
 */
object NativeBillingClientManager {

    /**
     * Null until init and again after endConnection; each method reaches it through a null check.
     */
    private var mBillingClient: BillingClient? = null
    private var mActivity: Activity? = null
    /**
     * Read by the purchases listener each time it fires rather than captured when the client is
     * built, so clearing it in endConnection stops further reports.
     */
    private var mPurchaseCallBack: OnPurchaseCallBack? = null

    fun init(
        activity: Activity,
        purchaseCallBack: OnPurchaseCallBack,
        connectionCallBack: OnNativeBillingClientConnectionCallBack
    ) {
        // Ends the previous client's connection before it is replaced, so a second init does not
        // leave the earlier connection open.
        mBillingClient?.endConnection()
        mActivity = activity
        mPurchaseCallBack = purchaseCallBack
        // The client is built on the application context; the stored activity is used only by
        // launchBillingFlow.
        mBillingClient = BillingClient.newBuilder(activity.applicationContext)
            .setListener { billingResult, purchases ->
                val callBack = mPurchaseCallBack ?: return@setListener
                // OK with a list goes to onPaySuccess even if filtering leaves it empty,
                // USER_CANCELED goes to onUserCancel, and every other case, including OK with a
                // null list, goes to responseCode. For example, OK with a single PENDING purchase
                // calls onPaySuccess with an empty list.
                when {
                    // Pending purchases are not paid yet, so only PURCHASED ones are handed on.
                    billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null ->
                        callBack.onPaySuccess(purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED })
                    billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> callBack.onUserCancel()
                    else -> callBack.responseCode(billingResult, billingResult.responseCode)
                }
            }
            .enablePendingPurchases()
            .build()
        mBillingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A failed setup is reported by the next query with the library's own code.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    connectionCallBack.onBillingServiceConnectionSuccess(billingResult)
                }
            }

            // This class does not retry the connection; calling init again builds and connects a
            // new client.
            override fun onBillingServiceDisconnected() {
                connectionCallBack.onBillingServiceDisconnected()
            }
        })
    }

    /**
     * Looks up the in-app product and opens the Play purchase sheet; the outcome arrives through
     * the OnPurchaseCallBack given to init.
     */
    fun startInAppPurchase(productId: String, callBack: OnInAppPurchaseCallBack) {
        // Without a client nothing is reported, not even onFailed.
        val client = mBillingClient ?: return
        // Starts the callback sequence: onQuerySkuDetailAsync, then onSkuDetailsResponse and
        // onLaunchingGooglePay, or onFailed at the step that fails.
        callBack.onQuerySkuDetailAsync()
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        // The activity is read when the result arrives, so an endConnection in the meantime turns
        // even an OK query into onFailed carrying code OK.
        client.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            val activity = mActivity
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || productDetailsList.isEmpty() || activity == null) {
                callBack.onFailed(billingResult.responseCode, billingResult.debugMessage)
                return@queryProductDetailsAsync
            }
            callBack.onSkuDetailsResponse(productDetailsList)
            // Only the first returned product goes into the purchase flow.
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsList.first()).build()))
                .build()
            callBack.onLaunchingGooglePay()
            val launchResult = client.launchBillingFlow(activity, flowParams)
            // A launch that opens the sheet returns OK and the purchase result arrives later in
            // the listener built in init; only a failed launch is reported here.
            if (launchResult.responseCode != BillingClient.BillingResponseCode.OK) {
                callBack.onFailed(launchResult.responseCode, launchResult.debugMessage)
            }
        }
    }

    /**
     * Reports the owned, paid purchases of productType that are not consumed yet, or null when
     * the query fails.
     */
    fun queryPurchases(productType: String, callBack: OnQueryPurchaseCallBack) {
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        // Without a client the callback is never invoked.
        mBillingClient?.queryPurchasesAsync(params) { billingResult, purchases ->
            callBack.OnQueryPurchases(
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // An OK result with no purchases yields an empty list, so null means only a
                    // failed query.
                    purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.toMutableList()
                } else null
            )
        }
    }

    /**
     * The result goes straight to the caller's listener; without a client that listener is never
     * called.
     */
    fun consumeAsync(purchase: Purchase, listener: ConsumeResponseListener) {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        mBillingClient?.consumeAsync(params, listener)
    }

    /**
     * A product query still in flight then reports onFailed, because the activity it needs is
     * gone.
     */
    fun endConnection() {
        mBillingClient?.endConnection()
        mBillingClient = null
        mActivity = null
        mPurchaseCallBack = null
    }

    /**
     * Receives the final purchase outcome from the listener built in init.
     */
    interface OnPurchaseCallBack {
        /**
         * Receives every outcome other than a successful list or a user cancel; the code is also
         * available from billingResult.
         */
        fun responseCode(billingResult: BillingResult, responseCode: Int)
        fun onPaySuccess(purchaseList: List<Purchase>)
        fun onUserCancel()
    }

    interface OnNativeBillingClientConnectionCallBack {
        fun onBillingServiceConnectionSuccess(billingResult: BillingResult)
        fun onBillingServiceDisconnected()
    }

    interface OnQueryPurchaseCallBack {
        fun OnQueryPurchases(purchaseList: MutableList<Purchase>?)
    }

    /**
     * Progress of one startInAppPurchase call, passed per call rather than stored.
     */
    interface OnInAppPurchaseCallBack {
        fun onQuerySkuDetailAsync()
        fun onSkuDetailsResponse(skuDetailsList: MutableList<ProductDetails>)
        fun onLaunchingGooglePay()
        fun onFailed(responseCode: Int, errorMsg: String?)
    }
}
