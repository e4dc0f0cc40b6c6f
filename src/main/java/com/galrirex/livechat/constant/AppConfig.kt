package com.galrirex.livechat.constant

/**
 * Process-wide mutable state: these values reset to their defaults every time the process starts.
 */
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
}
