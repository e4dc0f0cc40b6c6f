package com.galrirex.livechat.constant

/**
 * intent传递数据的key对应的值
 */
object IntentExtraKey
