/*
 * Starts the AppsFlyer SDK and records whether its conversion data marks the install as
 * non-organic. initAppflyers builds a listener and then calls init and start with App.instance.
 * Only the conversion-success callback feeds handleConversationData, which sets mNonOrganic and
 * passes a matching create type to App; the other three callbacks just log. isNonOrganic reads the
 * flag.
 */
package com.galrirex.livechat.utils

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.quamelio.basemodule.logger.LoggerManager
import com.galrirex.livechat.App
import java.util.Objects

object AppflyersManager {

    /**
     * Set from the SDK callback; it stays false until conversion data arrives, and also when
     * af_status is absent.
     */
    private var mNonOrganic = false

    fun initAppflyers() {

        val afConversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {

            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {
                logDebug("AppsFlyerLib onConversionDataSuccess $conversionData")
                handleConversationData(conversionData)
            }

            override fun onConversionDataFail(errorMessage: String) {
                logDebug("AppsFlyerLib onConversionDataFail $errorMessage")
            }

            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {
                logDebug("AppsFlyerLib onAppOpenAttribution $attributionData")
            }

            override fun onAttributionFailure(errorMessage: String) {
                logDebug("AppsFlyerLib onAttributionFailure $errorMessage")
            }
        }

        AppsFlyerLib.getInstance().init(
            "YOUR_APPSFLYER_DEV_KEY", afConversionListener,
            App.instance
        )
        // Runs after init, so the listener above is registered before the SDK starts.
        AppsFlyerLib.getInstance().start(App.instance)
    }

    private fun handleConversationData(conversionData: Map<String, Any>) {
        for ((key, value) in conversionData) {
            logDebug("key = $key, value = $value")
        }
        try {
            if (conversionData.containsKey("af_status")) {
                // The match ignores case, and any other status gives create type 0. A null status
                // throws in requireNonNull and is caught below, which leaves the flag unchanged.
                mNonOrganic = Objects.requireNonNull(conversionData["af_status"]).toString().equals("Non-organic", true)
                if (mNonOrganic) {
                    App.setCreateType(1)
                }
                else {
                    App.setCreateType(0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isNonOrganic(): Boolean {
        return mNonOrganic
    }

    private fun logDebug(msg: String) {
        LoggerManager.instance.d(msg)
    }
}
