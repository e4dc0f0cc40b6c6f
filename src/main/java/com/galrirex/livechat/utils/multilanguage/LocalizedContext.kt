/*
 * Wraps a context in AppCompat's empty theme so that any override configuration copies the base
 * context's full configuration, locale included.
 */
package com.galrirex.livechat.utils.multilanguage

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.view.ContextThemeWrapper
import com.galrirex.livechat.R

/**
 * 使用当前语言配置的Context包装，覆盖配置时保留原有的uiMode
 */
class LocalizedContext(baseContext: Context) : ContextThemeWrapper(baseContext, R.style.Base_Theme_AppCompat_Empty){
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        val uiMode = overrideConfiguration?.uiMode
        // setTo overwrites every field, so uiMode is read first and restored afterwards; a null
        // override is passed on unchanged.
        overrideConfiguration?.setTo(baseContext.resources.configuration)
        uiMode?.let {
            overrideConfiguration?.uiMode = it
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }
}
