/*
 * Fills private-live anchor rows from AbsListAdapter's mListData with the avatar, flag, nation,
 * nickname, gender icon and age. Each bind attaches two click handlers, and both report to the
 * same OnLivePrivateAnchorItemCallback. A tap on the row reports the anchor and its position, and
 * a tap on videoCallBtn reports only the anchor. The callback is read at click time, so it can be
 * set after rows are bound, and taps are ignored while it is null.
 */
package com.galrirex.livechat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.adapter.AbsListAdapter
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.AnchorUserBean
import com.galrirex.livechat.databinding.ItemLivePrivateBinding
import com.galrirex.livechat.ext.ViewExt

/**
 *  私密直播——主播列表
 */
class LivePrivateListAdapter : AbsListAdapter<AnchorUserBean, LivePrivateListAdapter.ViewHolder>() {

    var mAnchorItemCallback: OnLivePrivateAnchorItemCallback? = null

    inner class ViewHolder(val mBinding: ItemLivePrivateBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        fun bindData(anchorUser: AnchorUserBean, position: Int) {
            GlideLoadManager.getInstance().displayImageForView(
                mBinding.coverIv,
                anchorUser.avatar,
                R.drawable.ic_private_list_placeholder
            )
            GlideLoadManager.getInstance().displayImageForView(
                mBinding.nationFlagIv,
                anchorUser.nationFlag,
                R.mipmap.ic_flag_placeholder
            )
            mBinding.nationTv.setText(anchorUser.nation)
            mBinding.nicknameTv.setText(anchorUser.nickname)
            // Only gender 0 maps to the male icon; any other value, such as 1 or -1, shows the
            // female icon.
            mBinding.genderIv.setImageResource(
                if (anchorUser.gender == 0) {
                    R.drawable.ic_private_male
                } else {
                    R.drawable.ic_private_female
                }
            )
            mBinding.ageTv.setText(anchorUser.age.toString())
            with(ViewExt) {
                itemView.click {
                    // 回调
                    mAnchorItemCallback?.onAnchorItemClick(anchorUser, position)
                }
            }
            // 视频通话按钮回调
            with(ViewExt) {
                mBinding.videoCallBtn.click {
                    mAnchorItemCallback?.onAnchorVideoCallClick(anchorUser)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemLivePrivateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(mListData[position], position)
    }

    /**
     * Receives both kinds of tap from every row through mAnchorItemCallback.
     * onAnchorVideoCallClick gets no position, so its handler knows which anchor was chosen but
     * not which row the tap came from.
     */
    interface OnLivePrivateAnchorItemCallback {
        fun onAnchorItemClick(anchorUser: AnchorUserBean, position: Int)
        fun onAnchorVideoCallClick(anchorUser: AnchorUserBean)
    }
}
