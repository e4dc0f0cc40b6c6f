/*
 * Side-sliding row that announces a user joining the room, with avatar, nickname and a rank badge.
 * As a LiveSlideView it is filled through updateData, and getFullWidth reports a fixed width
 * whatever the content. Each constructor inflates the same binding into this layout.
 */
package com.galrirex.livechat.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.R
import com.galrirex.livechat.databinding.LayoutJoinRoomItemViewBinding
import com.galrirex.livechat.utils.SideSlidingData

class LayoutJoinRoomItemView : RelativeLayout, LiveSlideView {
    private val mBinding: LayoutJoinRoomItemViewBinding
    constructor(context: Context) : super(context) {
        mBinding = LayoutJoinRoomItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mBinding = LayoutJoinRoomItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mBinding = LayoutJoinRoomItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun initData(sideSlidingData: SideSlidingData) {

    }

    override fun updateData(sideSlidingData: SideSlidingData) {
        GlideLoadManager.getInstance().displayImageForView(mBinding.avatarCiv, sideSlidingData.userAvatar)
        mBinding.nicknameTv.text = sideSlidingData.nickname
        // Ranks 1 and 2 get their own badge, and any higher rank gets the third. A rank of zero or
        // below leaves whatever image the badge view already holds.
        if (sideSlidingData.rank > 0) {
            mBinding.rankBgIv.setImageResource(when (sideSlidingData.rank) {
                1 -> R.drawable.ic_live_no_1_join
                2 -> R.drawable.ic_live_no_2_join
                else -> R.drawable.ic_live_no_3_join
            })
        }
    }

    /**
     * Width comes only from the dimension resource, not from the nickname length.
     */
    override fun getFullWidth(): Float {
        return context.resources.getDimension(R.dimen.dp_218)
    }

}
