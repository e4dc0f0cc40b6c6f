/*
 * Builds request header values describing the app and device: the app name, the version name,
 * fixed dataType and deviceOs codes, an OS description string, the device id from DeviceIdUtils
 * and the current language. The map is built lazily on first access and then reused, so version,
 * device id and language are fixed at that moment. Package info comes from PackageManager; a
 * failed lookup gives an empty version name or a version code of 0.
 */
package com.galrirex.livechat.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.galrirex.livechat.App
import java.util.Locale

object HeaderUtils {

    const val APP_NAME = "GalriRex"

    private var sDeviceOs: String =
        "-osV:" + Build.VERSION.RELEASE + "-osModel:" + Build.MODEL
    private var sDeviceOsVersion: String = "" + Build.VERSION.SDK_INT
    val headers: Map<String, Any> by lazy {
        mutableMapOf<String, Any>().apply {
            put("app", APP_NAME)
            put("appVersion", getVersionName(App.instance))
            put("dataType", 0)
            put("deviceOs", 1)
            // Rewrites sDeviceOs itself, so the field holds the combined text afterwards. The
            // version is read back from the map filled just above, and the deviceOsVersion header
            // carries this whole string rather than the SDK level alone.
            sDeviceOs = "Android-appV: ${this["appVersion"]} $sDeviceOs ,deviceOsVersion = $sDeviceOsVersion"
            put("deviceOsVersion", sDeviceOs)
            put("deviceToken", DeviceIdUtils.getDeviceId())
            put("language", getLanguage())
        }
    }

    /**
     * 获取应用程序版本信息
     * @return 返回PackageInfo对象，如果获取失败则返回null
     */
    private fun getPackageInfo(context: Context): PackageInfo? {
        try {
            // 使用PackageManager获取应用程序包信息
            return context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 获取应用程序版本名称
     * @param context 应用上下文，用于获取系统信息
     * @return 返回应用程序的版本名称字符串，如果获取失败则返回空字符串
     */
    fun getVersionName(context: Context): String {
        return getPackageInfo(context)?.versionName ?: ""
    }

    /**
     * 获取应用程序的版本号
     * 该方法通过应用程序的上下文参数，获取软件包信息，并从中提取版本号
     *
     * @param context 应用程序的上下文，用于获取软件包信息
     * @return 返回应用程序的版本号，如果获取软件包信息失败，则返回0
     */
    private fun getVersionCode(context: Context): Int {
        return getPackageInfo(context)?.versionCode ?: 0
    }

    /**
     * 返回当前语言设置的2个字母的ISO 639-1语言代码，
     * 例如，"en" 表示英语，"de" 表示德语，"zh" 表示中文。
     */
    private fun getLanguage(): String = Locale.getDefault().language
}
