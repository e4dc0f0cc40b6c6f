/*
 * Immutable holder of a count and match price for each of both, female and male, plus coins and
 * matchFreeCount.
 */
package com.galrirex.livechat.bean

data class FindMatchBean(
    val bothCount: Int,
    val bothMatchPrice: Int,
    val coins: Int,
    val femaleCount: Int,
    val femaleMatchPrice: Int,
    val maleCount: Int,
    val maleMatchPrice: Int,
    val matchFreeCount: Int
)
