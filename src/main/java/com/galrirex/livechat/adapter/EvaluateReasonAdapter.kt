/*
 * Lists evaluation reasons as checkable rows and tracks which ones the user has ticked. Tapping a
 * row's check icon flips the bean's checked flag and redraws that row. It then adds the bean to or
 * removes it from mCheckDatas and reports the change through mEvaluateReasonCheckedCallback.
 * hasChecked and getCheckedDatas read that shared list.
 */
package com.galrirex.livechat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.adapter.AbsListAdapter
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.EvaluateReasonBean
import com.galrirex.livechat.databinding.ItemEvaluateReasonBinding
import com.galrirex.livechat.ext.ViewExt.click

class EvaluateReasonAdapter : AbsListAdapter<EvaluateReasonBean, EvaluateReasonAdapter.ViewHolder>() {

    var mEvaluateReasonCheckedCallback: ((item: EvaluateReasonBean, position: Int) -> Unit)? =
        null

    /**
     * Filled only by taps, in tap order, and never cleared in this class. A bean that arrives with
     * checked already true is not in it until the user toggles it.
     */
    private val mCheckDatas by lazy { mutableListOf<EvaluateReasonBean>() }

    fun hasChecked(): Boolean = mCheckDatas.isNotEmpty()

    /**
     * Returns the adapter's own mutable list typed as read-only, so it reflects later taps.
     */
    fun getCheckedDatas(): List<EvaluateReasonBean> = mCheckDatas


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemEvaluateReasonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(mListData[position], position)
    }


    inner class ViewHolder(
        val binding: ItemEvaluateReasonBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(
            item: EvaluateReasonBean,
            position: Int
        ) {
            binding.apply {
                contentTv.text = item.reason
                checkIv.setImageResource(if (item.checked) R.drawable.ic_evaluate_reason_checked else R.drawable.ic_evaluate_reason_normal)
                // Order matters: the flag flips first so the redraw and the add/remove branch both
                // see the new state. position is the one captured at bind time. Example: an
                // unchecked bean tapped becomes checked, its icon switches and it is appended to
                // mCheckDatas.
                checkIv.click {
                    item.checked = !item.checked
                    this@EvaluateReasonAdapter.notifyItemChanged(position)
                    if (item.checked) {
                        mCheckDatas.add(item)
                    } else {
                        mCheckDatas.remove(item)
                    }
                    mEvaluateReasonCheckedCallback?.invoke(item, position)
                }
            }
        }

    }
}
