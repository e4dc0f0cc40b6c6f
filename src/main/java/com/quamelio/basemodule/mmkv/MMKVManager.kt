/*
 * Holds a lazily created singleton that forwards typed put and get calls to MMKV's default store.
 * init must run first, because it initializes MMKV with the context and opens the default
 * instance. Until then, every accessor throws UninitializedPropertyAccessException from the
 * lateinit field.
 */
package com.quamelio.basemodule.mmkv

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * @Description: MMKV管理类
 */
class MMKVManager private constructor() {

    companion object {

        val instance by lazy { MMKVManager() }

        @JvmName("obtainInstance")
        fun getInstance() = instance
    }

    private var mRootDir: String? = null
    private lateinit var mMMKV: MMKV


    /**
     * 初始化MMKV
     */
    fun init(context: Context) {
        // The root directory that initialize returns is kept here.
        mRootDir = MMKV.initialize(context)
        mMMKV = MMKV.defaultMMKV()
    }

    fun putString(key: String, value: String) {
        mMMKV.encode(key, value)
    }

    fun getString(key: String): String? {
        // Returns null when the key was never stored.
        return mMMKV.decodeString(key)
    }

    fun putBoolean(key: String, value: Boolean) {
        mMMKV.encode(key, value)
    }

    fun getBoolean(key: String): Boolean {
        // Missing keys come back as false here, and the numeric getters below return 0 or 0.0, so
        // an absent key looks the same as a stored false or zero.
        return mMMKV.decodeBool(key)
    }


    fun putInt(key: String, value: Int) {
        mMMKV.encode(key, value)
    }

    fun getInt(key: String): Int {
        return mMMKV.decodeInt(key)
    }


    fun putLong(key: String, value: Long) {
        mMMKV.encode(key, value)
    }

    fun getLong(key: String): Long {
        return mMMKV.decodeLong(key)
    }

    fun putFloat(key: String, value: Float) {
        mMMKV.encode(key, value)
    }

    fun getFloat(key: String): Float {
        return mMMKV.decodeFloat(key)
    }

    fun putDouble(key: String, value: Double) {
        mMMKV.encode(key, value)
    }

    fun getDouble(key: String): Double {
        return mMMKV.decodeDouble(key)
    }

    fun putBytes(key: String, value: ByteArray?) {
        mMMKV.encode(key, value)
    }

    fun getBytes(key: String): ByteArray? {
        return mMMKV.decodeBytes(key)
    }

    fun putParcelable(key: String, value: Parcelable?) {
        mMMKV.encode(key, value)
    }

    fun getParcelable(key: String, clz: Class<Parcelable>?): Parcelable? {
        // The class is handed to MMKV to rebuild the stored Parcelable.
        return mMMKV.decodeParcelable(key, clz)
    }

}
