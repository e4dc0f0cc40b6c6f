/*
 * Holds sign-up choices in process-wide state so separate screens can fill them in step by step.
 * Each value is exposed as a raw Java field, and the M-prefixed properties read and write those
 * same fields. clearData restores the defaults of gender 0, age 18 and nulls.
 */
package com.galrirex.livechat.utils

import com.galrirex.livechat.bean.LanguageBean
import com.galrirex.livechat.bean.NationBean

object SignUpUtils {

    @JvmField var mGender: Int = 0

    @JvmField var mLanguages: List<LanguageBean>? = null
    @JvmField var mCountry: NationBean? = null

    @JvmField var mAge: Int = 18

    @JvmField var mAvatar: String? = null
    @JvmField var mNickname: String? = null

    var MGender: Int
        get() = mGender
        set(value) {
            mGender = value
        }

    var MLanguages: List<LanguageBean>?
        get() = mLanguages
        set(value) {
            mLanguages = value
        }
    var MCountry: NationBean?
        get() = mCountry
        set(value) {
            mCountry = value
        }
    var MAge: Int
        get() = mAge
        set(value) {
            mAge = value
        }
    var MAvatar: String?
        get() = mAvatar
        set(value) {
            mAvatar = value
        }
    var MNickname: String?
        get() = mNickname
        set(value) {
            mNickname = value
        }

    /**
     * Resets to the same initial values as the declarations, so a new sign-up starts from
     * defaults.
     */
    fun clearData(){
        mGender = 0
        mLanguages  = null
        mCountry  = null
        mAge  = 18
        mAvatar  = null
        mNickname  = null
    }



}
