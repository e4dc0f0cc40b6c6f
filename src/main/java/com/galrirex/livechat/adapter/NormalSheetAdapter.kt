/*
 * Lists plain strings as rows of a bottom sheet. Each row reports a tap to mItemClickListener with
 * the tapped text and its position.
 */
package com.galrirex.livechat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.quamelio.basemodule.adapter.AbsListAdapter
import com.galrirex.livechat.R
import com.galrirex.livechat.databinding.ItemNormalSheetBottomBinding

/**
 * itemTextColor is a colour resource id, resolved through ContextCompat.getColor.
 */
class NormalSheetAdapter(var itemTextColor: Int = R.color.color_white) : AbsListAdapter<String, NormalSheetAdapter.ViewHolder>() {
    var mItemClickListener: ((String, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNormalSheetBottomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The colour is applied only when a holder is created, so changing itemTextColor later
        // affects only holders created afterwards.
        binding.contentTv.setTextColor(ContextCompat.getColor(parent.context, itemTextColor))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(mListData[position], position)
    }

    inner class ViewHolder(private val mBinding: ItemNormalSheetBottomBinding) : RecyclerView.ViewHolder(mBinding.root) {
        fun bindData(itemData: String, position: Int) {
            mBinding.contentTv.text = itemData
            mBinding.itemLayout.setOnClickListener {
                // The position is captured when the row is bound; a null listener ignores taps.
                mItemClickListener?.invoke(itemData, position)
            }
        }
    }
}
