/*
 * Wraps the Logger library behind a lazily created singleton whose init must run before any log
 * call. init registers a pretty-format adapter tagged with customTag, and its isLoggable returns
 * isDebug for every priority, so a false flag silences all output. Each log method throws
 * RuntimeException while isInited is false; otherwise it drops null or empty text and forwards the
 * rest.
 */
package com.quamelio.basemodule.logger

import android.text.TextUtils
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

/**
 * @Description: Logger工具类
 */
class LoggerManager private constructor() {

    companion object {

        val instance by lazy { LoggerManager() }

        /**
         * Renames the JVM method to obtainInstance so it does not clash with the getInstance
         * getter already generated for the instance property.
         */
        @JvmName("obtainInstance")
        fun getInstance() = instance
    }

    /**
     * Set to true by init and never reset in this class.
     */
    var isInited = false

    /**
     * 初始化日志控制台工具
     */
    fun init(customTag: String, isDebug: Boolean) {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .tag(customTag)
            .build()
        // Each call adds another adapter, so calling init twice prints every message twice.
        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return isDebug
            }
        })
        isInited = true
    }

    fun i(msg: String?) {
        if (isInited) {
            if (!TextUtils.isEmpty(msg)) {
                Logger.i(msg!!)
            }
        } else {
            throw RuntimeException("The LoggerManager has not been initialized.")
        }
    }

    fun d(msg: String?) {
        if (isInited) {
            if (!TextUtils.isEmpty(msg)) {
                Logger.d(msg)
            }
        } else {
            throw RuntimeException("The LoggerManager has not been initialized.")
        }
    }

    fun w(msg: String?) {
        if (isInited) {
            if (!TextUtils.isEmpty(msg)) {
                Logger.w(msg!!)
            }
        } else {
            throw RuntimeException("The LoggerManager has not been initialized.")
        }
    }

    fun e(msg: String?) {
        if (isInited) {
            if (!TextUtils.isEmpty(msg)) {
                Logger.e(msg!!)
            }
        } else {
            throw RuntimeException("The LoggerManager has not been initialized.")
        }
    }

    fun json(json: String?) {
        if (isInited) {
            if (!TextUtils.isEmpty(json)) {
                Logger.json(json)
            }
        } else {
            throw RuntimeException("The LoggerManager has not been initialized.")
        }
    }

    fun d(obj: Any?) {
        if (isInited) {
            // The object overload only skips null; any other value is passed to Logger.d, even an
            // empty string.
            obj?.let { Logger.d(obj) }
        } else {
            throw RuntimeException("The LoggerManager has not been initialized.")
        }
    }
}
