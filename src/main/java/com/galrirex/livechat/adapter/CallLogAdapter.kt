/*
 * Renders call-history rows from CallLogBean items through a view-binding quick adapter. convert
 * fills the avatar, name, gender icon, start time and call-type line for each item. The chat and
 * call buttons are registered as child click targets, so taps on them go to the host's child click
 * listener rather than to item clicks.
 */
package com.galrirex.livechat.adapter

import androidx.core.view.isVisible
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.CallLogBean
import com.galrirex.livechat.databinding.ItemCallLogBinding
import com.galrirex.livechat.ui.base.BaseBindingQuickAdapter
import com.galrirex.livechat.utils.TimeUtils

class CallLogAdapter : BaseBindingQuickAdapter<ItemCallLogBinding, CallLogBean> {
    constructor() : super(ItemCallLogBinding::inflate) {
        // Registering these ids is what routes taps on tvChat and ivCall to the child click
        // listener; without it, those taps reach no listener.
        addChildClickViewIds(R.id.tvChat)
        addChildClickViewIds(R.id.ivCall)
    }

    override fun convert(
        holder: BaseViewBindingHolder<ItemCallLogBinding>,
        item: CallLogBean
    ) {
        val binding = holder.viewBinding
        binding.apply {

            GlideLoadManager.getInstance().displayImageForView(ivAvatar, item.avatar)
            tvName.text = item.nickname
            // Puts the gender icon at the end of the name; sex 0 picks the male icon and any other
            // value the female one.
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (item.sex == 0) R.mipmap.icon_message_male else R.mipmap.icon_message_female,
                0
            )
            // A call started today shows hour and minute only; an older call shows the full
            // year-month-day and time.
            tvTime.text =
                if(TimeUtils.isToday(item.callStartTimeLong)) TimeUtils.format_h_m(context,item.callStartTimeLong)
                else TimeUtils.format_y_m_d_h_m(context,item.callStartTimeLong)
            // callType 1 gives the matching label and any other value the private-call label,
            // followed by callDuration as given, e.g. "[label] 03:20".
            tvCallType.text = String.format(
                "[%s] %s", if (item.callType == 1) context.getString(R.string.matching) else context.getString(
                    R.string.private_call
                ), item.callDuration
            )
            // Chat and call actions are both shown only for role type 1
            tvChat.isVisible = item.roleType == 1
            ivCall.isVisible = item.roleType == 1
        }
    }
}
