/*
 * A Robolectric shadow of the billing library's client builder. setListener keeps the app's
 * purchase listener and still hands it to the real builder. build then chooses between the
 * library's own client and Client, depending on paid at that moment. Client answers each call by
 * posting to the main looper, so results reach the app after the call returns, as they would from
 * Play. A purchase needs a product query first, because launchBillingFlow sells the last product
 * that was offered. The companion state is static and outlives a test, so a test must reset paid
 * and owned itself.
 */
package com.galrirex.livechat

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.PriceChangeConfirmationListener
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Google Play billing that answers paid, for tests only: the served library finds no Play Store here
 * and answers unpaid. Installed with @Config(shadows = [PaidPlayBilling::class]), it changes nothing
 * until a test sets [paid]; the library's client builder then builds a client that sells every product
 * asked for at once and keeps what was bought, unconsumed, in [owned] (as Play keeps it for the account).
 */
@Implements(BillingClient.Builder::class, isInAndroidSdk = false)
class PaidPlayBilling {

    /**
     * nextOrder is never reset, so order ids and tokens keep rising across all the tests in one
     * JVM and stay unique.
     */
    companion object {
        var paid = false
        val owned = mutableListOf<Purchase>()
        private var nextOrder = 1

        /** A paid purchase of the product, as Play hands it to the app. */
        fun purchase(productId: String): Purchase = nextOrder++.let {
            Purchase("""{"orderId":"GPA.test-$it","packageName":"com.galrirex.livechat","productId":"$productId",
                "purchaseTime":${System.currentTimeMillis()},"purchaseState":0,"purchaseToken":"token-$it","quantity":1}""", "signature-$it")
        }
    }

    /**
     * Robolectric injects the library builder that this shadow stands for, so calls can be passed
     * on to its real methods.
     */
    @RealObject
    private lateinit var builder: BillingClient.Builder
    private lateinit var listener: PurchasesUpdatedListener

    @Implementation
    fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder {
        // build relies on this field, so building while paid without calling setListener first
        // throws UninitializedPropertyAccessException.
        this.listener = listener
        // The @Direct reflector calls the builder's real method and bypasses this shadow, so the
        // call does not come back here.
        return reflector(Library::class.java, builder).setListener(listener)
    }

    @Implementation
    fun build(): BillingClient = if (paid) Client(listener) else reflector(Library::class.java, builder).build()

    /** The library's own builder methods. */
    @ForType(BillingClient.Builder::class)
    interface Library {
        @Direct fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder
        @Direct fun build(): BillingClient
    }

    private class Client(private val listener: PurchasesUpdatedListener) : BillingClient() {
        private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        private val main = Handler(Looper.getMainLooper())
        private var ready = false
        /**
         * This is the product from the latest details query. launchBillingFlow fails on the !! if
         * no query ran before it.
         */
        private var offered: ProductDetails? = null

        override fun startConnection(listener: BillingClientStateListener) {
            ready = true
            // The answer is posted rather than given at once, so the app sees setup finish only
            // after startConnection returns and the looper runs.
            main.post { listener.onBillingSetupFinished(ok) }
        }

        override fun isReady() = ready
        override fun getConnectionState() = if (ready) ConnectionState.CONNECTED else ConnectionState.CLOSED
        override fun endConnection() { ready = false }

        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
            // zza(): the 5.1.0 library's accessors of the products asked for and of a product's id.
            val id = params.zza().filterIsInstance<QueryProductDetailsParams.Product>().first().zza()
            val json = """{"productId":"$id","type":"inapp","title":"$id","name":"$id","description":"",
                "oneTimePurchaseOfferDetails":{"priceAmountMicros":990000,"priceCurrencyCode":"USD","formattedPrice":"$0.99","offerIdToken":"offer-$id"}}"""
            // ProductDetails is built from the JSON through its declared String constructor, which
            // is made accessible first.
            offered = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)
            main.post { listener.onProductDetailsResponse(ok, mutableListOf(offered!!)) }
        }

        /** The user confirms at once: Play charges and reports the purchase. */
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            // The params are not read: the product sold is always the last one offered.
            val purchase = purchase(offered!!.productId)
            // The purchase is recorded before the callback is posted, so a purchase query made
            // from the callback already finds it.
            owned += purchase
            main.post { listener.onPurchasesUpdated(ok, listOf(purchase)) }
            return ok
        }

        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
            // An unknown token removes nothing, and the consume still answers OK.
            owned.removeAll { it.purchaseToken == params.purchaseToken }
            main.post { listener.onConsumeResponse(ok, params.purchaseToken) }
        }

        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
            // The copy is taken now, so a consume that runs before the post is delivered does not
            // change what the listener receives.
            val purchases = owned.toMutableList()
            main.post { listener.onQueryPurchasesResponse(ok, purchases) }
        }

        // Not used by the app.
        override fun isFeatureSupported(feature: String) = unused()
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = unused()
        override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = unused()
        override fun launchPriceChangeConfirmationFlow(a: Activity, p: PriceChangeFlowParams, l: PriceChangeConfirmationListener) = unused()
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = unused()
        override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) = unused()
        override fun queryPurchasesAsync(type: String, l: PurchasesResponseListener) = unused()
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = unused()
        /**
         * The Nothing return type fits every override above, and each of those calls throws
         * IllegalStateException.
         */
        private fun unused(): Nothing = error("not used by the app")
    }
}
