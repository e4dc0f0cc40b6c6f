/*
 * Adapts BaseQuickAdapter to ViewBinding. The constructor takes an inflate function, such as a
 * generated binding's three-argument inflate, and each holder is built from it instead of from a
 * layout ID, which is why -1 is passed as the layout. Items are bound through the holder's
 * viewBinding.
 */
package com.galrirex.livechat.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 基础ViewBinding适配器
 */
abstract class BaseBindingQuickAdapter<VB : ViewBinding, T>(
    private val inflate: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, BaseBindingQuickAdapter.BaseViewBindingHolder<VB>>(-1, data) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder<VB> {
        // The item is inflated against the parent without attaching it, since the RecyclerView
        // attaches item views itself.
        val viewBinding = inflate(LayoutInflater.from(context), parent, false)
        return BaseViewBindingHolder(viewBinding)
    }

    class BaseViewBindingHolder<VB : ViewBinding>(private val vb: VB) : BaseViewHolder(vb.root) {
        val viewBinding: VB get() = vb
    }
}
