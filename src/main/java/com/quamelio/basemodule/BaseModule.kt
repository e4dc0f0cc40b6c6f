/*
 * Holds the Application and sets up logging and MMKV. initModule must run before getApp, because
 * reading the lateinit mApp earlier throws.
 */
package com.quamelio.basemodule

import android.app.Application
import com.quamelio.basemodule.logger.LoggerManager
import com.quamelio.basemodule.mmkv.MMKVManager

object BaseModule {

    lateinit var mApp: Application

    @JvmName("getApp")
    fun getMApp() = mApp

    fun initModule(app: Application, isDebug: Boolean = true) {
        mApp = app
        LoggerManager.getInstance().init("logger", isDebug)

        MMKVManager.getInstance().init(app)
    }
}
