/*
 * Binds bill records held in the inherited mListData into one row layout per record, showing each
 * record's use description, creation time and coin amount. Rows have a single view type and no
 * click handling.
 */
package com.galrirex.livechat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quamelio.basemodule.adapter.AbsListAdapter
import com.galrirex.livechat.bean.BillRecordBean
import com.galrirex.livechat.databinding.ItemBillsListBinding

class MyBillsListAdapter : AbsListAdapter<BillRecordBean, MyBillsListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBillsListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // There is no header row, so the adapter position indexes mListData directly.
        holder.bindData(mListData[position], position)
    }

    inner class ViewHolder(val binding: ItemBillsListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(billRecordBean: BillRecordBean, position: Int) {
            binding.titleTv.text = billRecordBean.useWayStr
            binding.dateTv.text = billRecordBean.createTime
            // The coin amount is shown as plain toString text with no formatting.
            binding.coinsTv.text = billRecordBean.coins.toString()
        }
    }
}
