/*
 * Side-sliding row that announces a received gift, with sender avatar and nickname, gift image and
 * name, and a count. As a LiveSlideView, a caller pushes SideSlidingData through updateData and
 * then reads getFullWidth, which depends on the count text just set. All three constructors
 * inflate the same binding into this layout.
 */
package com.galrirex.livechat.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.R
import com.galrirex.livechat.databinding.LayoutGiftItemViewBinding
import com.galrirex.livechat.utils.SideSlidingData

class LayoutGiftItemView: RelativeLayout, LiveSlideView {
    private val mBinding: LayoutGiftItemViewBinding
    constructor(context: Context) : super(context) {
        mBinding = LayoutGiftItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mBinding = LayoutGiftItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mBinding = LayoutGiftItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun initData(sideSlidingData: SideSlidingData) {

    }

    /**
     * A missing gift gives an empty image URL and shows X1, since the count falls back to 1.
     */
    override fun updateData(sideSlidingData: SideSlidingData) {
        GlideLoadManager.getInstance().displayImageForView(mBinding.receivedGiftCiv, sideSlidingData.userAvatar)
        GlideLoadManager.getInstance().displayImageForView(mBinding.giftCoverIv, sideSlidingData.giftData?.image?:"")
        mBinding.giftSenderTv.text = sideSlidingData.nickname
        mBinding.giftNameTv.text = sideSlidingData.giftData?.name
        mBinding.giftNumTv.text = "X${sideSlidingData.giftData?.giftCount ?: 1}"
    }

    /**
     * Width is a fixed base plus the measured count text, so it reflects the content only after
     * updateData. For example, "X12" adds the pixel width of those three characters.
     */
    override fun getFullWidth(): Float {
        return context.resources.getDimension(R.dimen.dp_226) + mBinding.giftNumTv.paint.measureText(mBinding.giftNumTv.text.toString())
    }

}
