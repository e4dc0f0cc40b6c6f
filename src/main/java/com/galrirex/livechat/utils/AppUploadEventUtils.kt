/*
 * Sends named analytics events to AppsFlyer through the shared AppsFlyerLib instance and the App
 * context; the one-argument overload forwards a null value map, and the recharge variant builds
 * its own revenue map.
 */
package com.galrirex.livechat.utils

import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.galrirex.livechat.App

object AppUploadEventUtils {
    fun trackEvent(event: String) {
        Log.v("trackEvent", "event:$event")
        // Passes null so the event is logged with no attached values.
        trackEvent(event, null)
    }

    fun trackEvent(event: String, map: Map<String, Any>?) {
        Log.v("trackEvent", "event:$event")

        //Appsflyer
        appsflyerTrackEvent(event, map)
    }

    fun appsflyerTrackEvent(event: String, map: Map<String, Any>?) {
        AppsFlyerLib.getInstance().logEvent(App.instance, event, map)
    }

    fun appsflyerRechargeTrackEvent(
        event: String,
        dollar: Double,
        orderId: String
    ) {
        val eventValues: MutableMap<String, Any> = mutableMapOf()
        // The amount is stored as a Double and is always paired with the fixed USD currency set
        // below.
        eventValues["af_revenue"] = dollar
        eventValues["af_content_type"] = "google"
        eventValues["af_content_id"] = orderId
        eventValues["af_currency"] = "USD"
        AppsFlyerLib.getInstance()
            .logEvent(
                App.instance,
                event,
                eventValues
            )
    }
}
