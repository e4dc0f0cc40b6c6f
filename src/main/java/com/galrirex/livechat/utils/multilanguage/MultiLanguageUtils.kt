/*
 * Resolves the app's language and applies it to Android contexts. The choice is stored as a
 * LanguageType display name and cached in currLang after its first read from LanguageRepository.
 * It is mapped to a Locale through supportLanguages, falling back to the device locale and then to
 * English. Activities get a localized context from attachBaseContext or getNewLocalContext.
 * switchLanguage saves a new choice, updates the application resources and restarts MainActivity.
 */
package com.galrirex.livechat.utils.multilanguage

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.LocaleList
import android.util.Log
import com.galrirex.livechat.App
import com.galrirex.livechat.ui.activity.MainActivity
import java.util.Locale

class MultiLanguageUtils {
    companion object {
        /**
         * The BCP-47 spec defines languages in lowercase
         * The ISO 3166-1 spec defines regions in uppercase
         */


        @SuppressLint("ConstantLocale")
        val supportLanguages = arrayListOf<SupportLanguage>().apply {
            add(SupportLanguage(Locale.ENGLISH, LanguageType.EN))
            add(SupportLanguage(Locale("tr", "TR"), LanguageType.TR))
        }

        // 懒加载 也就是取值的时候才执行get方法
        private var currLang: String? = null
            get() {
                // The first read fetches the stored name and caches it; later reads skip storage
                // until saveLanguageData replaces the cache.
                return field ?: LanguageRepository.currLang.also {
                    field = it
                }
            }

        val currentSupportLanguage: SupportLanguage?
            get() {
                // Matches by display name, not by locale code; a name missing from
                // supportLanguages gives null.
                return currLang.let { lanCode ->
                    supportLanguages.filter { it.language == lanCode }.toList()
                        .run {
                            if (isEmpty()) null else this.first()
                        }
                }
            }

        // Default returned
        val currentLocale: Locale
            get() {
                return getLanguageLocale(currLang!!)
            }

        /**
         *
         * @param language String 语言code
         * @return Locale 对应语言代码的locale
         */
        fun getLanguageLocale(language: String): Locale {
            // Example: "Türkçe" returns tr_TR. An unknown name on a de_DE device finds no "de"
            // entry and returns English, while a tr_CY device matches the language "tr" and
            // returns tr_TR.
            val locales = supportLanguages.filter { it.language == language }.toList()
            return if (locales.isEmpty()) {
                // 没有找到匹配的语言，则尝试着找到系统首选语言
                val locale = systemLocal
                val supportLocales =
                    supportLanguages.filter { it.locale.language == locale.language }.toList()
                if (supportLocales.isEmpty()) {
                    Locale.ENGLISH
                } else {
                    return supportLocales.first().locale
                }
            } else {
                locales.first().locale
            }
        }

        /**
         * 获取默认设备语言
         */
        val systemLocal: Locale
            get() {
                // Takes the first locale of the application's configuration, or English when
                // resources are null.
                return App.instance.resources?.let {
                    it.configuration.locales[0]
                } ?: Locale.ENGLISH
            }

        /**
         * The property already compiles to a JVM method named getSystemLocal, so this function
         * needs a different JVM name.
         */
        @JvmName("systemLocalOf")
        fun getSystemLocal() = systemLocal

        /**
         * 提取成全局可使用最新的
         * 该方法没有设置完全，导致用此方法获取的context 无法成功调用activity的方法比如：activity.getLocales().get(0)
         * @param context Context
         */
        @SuppressLint("ObsoleteSdkInt")
        fun getNewLocalContext(context: Context): Context {
            // 更改默认使用的语言
            Locale.setDefault(currentLocale)
            //通过更新语言设置获取的context
            currLang.let {
                // For a non-Application context, only the side effect matters here: the
                // application context's resources are switched to the new locale too.
                if (context !is Application) {
                    createConfigurationContext(context.applicationContext, it!!)
                }
                // The LocalizedContext wrapper keeps this locale when an override configuration is
                // applied later.
                return LocalizedContext(createConfigurationContext(context, it!!))
            }
        }

        /**
         * 通过更新语言设置获取的context
         * @param base Context
         * @return Context
         */
        fun attachBaseContext(base: Context?): Context? {
            // Starts as base, so a null base or a caught exception returns the context unchanged.
            var context: Context? = base
            if (base != null) {
                try {
                    context = currLang.let {
                        currLang = it
                        createConfigurationContext(base, it!!)
                    }
                } catch (e: Exception) {
                    Log.d("Language", "attachBaseContext Exception:" + e.localizedMessage)
                }
            }
            return context
        }


        /**
         * 更新context的语言配置
         * 通过更改 context语言设置获取的context
         * @param context Context
         */
        private fun updateConfiguration(context: Context, language: String): Context {
            val configuration = context.resources.configuration
            val locale = getLanguageLocale(language)
            configuration.setLocales(LocaleList(locale))
            return context
        }


        /**
         * 保存语言设置
         * @param language String
         */
        fun saveLanguageData(language: String) {
            // Both stores are written, because the cached getter would otherwise keep returning
            // the old name.
            LanguageRepository.currLang = language
            currLang = language
        }


        /**
         * 核心的实现方法
         * @param language String
         */
        fun switchLanguage(language: String,activity: Activity) {
            saveLanguageData(language)
            // Application resources switch before the restart, so new contexts built from them get
            // the new locale.
            updateApplicationLocale(getLanguageLocale(language))
            //跳转到相应的activity
            val intent = Intent(activity,MainActivity::class.java)
            // 这里可以根据需求，配置切换语言，还是显示当前activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * 非重建方式修改系统的设置语言
         * 改变并保持应用程序的语言
         * @param newLocale Locale
         */
        fun updateApplicationLocale(newLocale: Locale) {
            val app = App.instance
            val resources = app.resources
            // Mutates the application's configuration object in place, then pushes it to the
            // resources with unchanged display metrics.
            val configuration = resources.configuration
            //本地化的核心方法 updateConfiguration
            configuration.setLocales(LocaleList(newLocale))
            val dm = resources.displayMetrics
            app.createConfigurationContext(configuration)
            resources.updateConfiguration(configuration, dm)
        }

        /**
         * 通过更改config， 进行更新的caontext上下文
         * @param context Context
         * @return Context
         */
        private fun createConfigurationContext(context: Context, language: String): Context {
            val locale = getLanguageLocale(language)
            val resources = context.resources
            val configuration = resources.configuration
            val displayMetrics = resources.displayMetrics
            // The passed context's own configuration is mutated, so both the new context and the
            // original resources end up with this locale.
            configuration.setLocale(locale)
            val newContext = context.createConfigurationContext(configuration)
            resources.updateConfiguration(configuration, displayMetrics)
            return newContext
        }
    }
}
