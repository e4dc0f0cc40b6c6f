package com.galrirex.livechat.bean

/**
 * 翻译结果包装类
 * 
 * @param T 翻译后的内容类型
 */
data class TranslateResultWrapper<T>(val result: T)
