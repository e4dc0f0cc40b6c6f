/*
 * Holds process-wide settings: a constant administrator IM id plus mutable data type, audit flag
 * and service base addresses.
 */
package com.galrirex.livechat.constant

object AppConfig {

    const val ADMIN_IM_ID = "administrator"

    /**
     * 数据类型
     */
    var mDataType = 0

    /**
     * 审核模式
     */
    var mAuditMode = false

    /**
     * 接口地址，在第一次请求前可改（例如指向本机服务）
     */
    var mBaseUrl = "https://api.test.example/"

    /**
     * 网页翻译地址，在第一次翻译前可改
     */
    var mTranslateUrl = "https://translate.google.com/"
}
