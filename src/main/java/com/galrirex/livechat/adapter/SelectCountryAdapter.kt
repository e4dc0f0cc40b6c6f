/*
 * Lists nations with name and flag and puts a check icon on the row whose id matches
 * checkedNation. Taps are reported through the optional callback with the item and its position.
 */
package com.galrirex.livechat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.adapter.AbsListAdapter
import com.galrirex.livechat.bean.NationBean
import com.galrirex.livechat.databinding.ItemSelectCountryBinding

class SelectCountryAdapter(var checkedNation: NationBean? = null) :
    AbsListAdapter<NationBean, SelectCountryAdapter.ViewHolder>() {
    /**
     * Left null, row taps do nothing.
     */
    var mOnCountryItemClick: ((itemText: NationBean, position: Int) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSelectCountryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mListData[position]
        holder.bindData(item)
        // The listener is replaced on every bind and captures the item and position as they were
        // at bind time.
        holder.itemView.setOnClickListener {
            mOnCountryItemClick?.invoke(item, position)
        }
    }

    inner class ViewHolder(val binding: ItemSelectCountryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(itemText: NationBean) {
            binding.apply {
                countryTv.text = itemText.nationName
                loadImage(flagIv, itemText.nationFlag)
                // With no checked nation the comparison uses 0L, so only a nation whose id is 0
                // would appear checked.
                checkedIv.visibility =
                    if ((checkedNation?.id ?: 0L) == itemText.id) View.VISIBLE else View.GONE
            }
        }
    }
}
