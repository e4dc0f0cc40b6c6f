/*
 * Binds recharge package rows for a list adapter, showing coin count and discounted price in every
 * row. The package's background code picks one of three tag images; any other code hides the tag,
 * the struck-through original price and the discount percentage together. Taps on the price
 * background are registered as child clicks, so the base adapter's child-click listener handles
 * them rather than the row click.
 */
package com.galrirex.livechat.adapter

import android.graphics.Paint
import android.view.View
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.RechargeDataBean
import com.galrirex.livechat.databinding.ItemRechargeListBinding
import com.galrirex.livechat.ui.base.BaseBindingQuickAdapter

class RechargeAdapter :
    BaseBindingQuickAdapter<ItemRechargeListBinding, RechargeDataBean>(ItemRechargeListBinding::inflate) {

    init {
        addChildClickViewIds(R.id.viewPriceBg)
    }

    override fun convert(
        holder: BaseViewBindingHolder<ItemRechargeListBinding>,
        item: RechargeDataBean
    ) {
        holder.viewBinding.apply {
            tvCoins.text = item.coins.toString()
            // The literal dollar sign is prefixed to the amount's string form, so a discountAmount
            // of 4.99 shows as $4.99.
            tvDiscountPrice.text = String.format("$%s", item.discountAmount)
            // Starts true and is cleared only by the else branch, so one flag drives both the
            // tag's visibility and the price block below; background 3 shows everything,
            // background 0 hides all three views.
            var showOriginalPrice = true
            tvDiscountTag.apply {
                when (item.background) {
                    1 -> {
                        text = item.tag
                        setBackgroundResource(R.mipmap.ic_recharge_new_user)
                    }

                    3 -> {
                        text = item.tag
                        setBackgroundResource(R.mipmap.ic_recharge_most_popolar)
                    }

                    8 -> {
                        text = item.tag
                        setBackgroundResource(R.mipmap.ic_recharge_max_discount)
                    }

                    else -> {
                        showOriginalPrice = false
                    }
                }
                // Visibility is set in both directions because recycled holders may carry state
                // from a previous row.
                visibility = if (showOriginalPrice) View.VISIBLE else View.GONE
            }
            if (showOriginalPrice) {
                tvOriginalPrice.apply {
                    text = String.format("$%s", item.dollar)
                    visibility = View.VISIBLE
                }
                // OR-ing adds strike-through while keeping any paint flags already set.
                tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvDiscount.apply {
                    // The doubled percent yields a literal sign, so a discount of 20 renders as
                    // 20% followed by the localized off string.
                    text = String.format("%d%% %s", item.discount, context.getString(R.string.off))
                    visibility = View.VISIBLE
                }
            } else {
                tvOriginalPrice.visibility = View.GONE
                tvDiscount.visibility = View.GONE
            }
        }
    }
}
