/*
 * One recharge option with coins, dollar price, discount and VIP values; googleGoodsId is the only
 * mutable field and appleGoodsId the only nullable one.
 */
package com.galrirex.livechat.bean

data class RechargeDataBean(
    val appleGoodsId: String?,
    val coins: Int,
    val createTime: String,
    val discount: Int,
    val discountAmount: String,
    val dollar: Double,
    var googleGoodsId: String,
    val id: Int,
    val showState: Int,
    val type: Int,
    val vipLevel: Int,
    val vipReward: Int,
    val vipState: Int,
    val tag: String,
    val background: Int,
)
