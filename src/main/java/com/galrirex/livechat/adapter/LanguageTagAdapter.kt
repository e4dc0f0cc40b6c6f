/*
 * Turns language entries into text tags and reports changes in selection. Each tag is a TextView
 * showing the language name. Selecting or unselecting a tag recolours it, then invokes mCallback
 * with that position's entry and true or false.
 */
package com.galrirex.livechat.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.LanguageBean
import com.galrirex.livechat.databinding.ItemLanguageTagBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class LanguageTagAdapter constructor(var datas: List<LanguageBean>) :
    TagAdapter<LanguageBean>(datas) {

    /**
     * Receives the entry and whether it just became selected; when it is null, changes are shown
     * but not reported.
     */
    var mCallback: ((LanguageBean, Boolean) -> Unit)? = null

    override fun getView(parent: FlowLayout, position: Int, item: LanguageBean): View {
        val itemLanguageTagBinding =
            ItemLanguageTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        itemLanguageTagBinding.tagTv.text = item.languageName
        // Returns tagTv itself rather than the binding root, which is what lets the selection
        // hooks cast the view to TextView.
        return itemLanguageTagBinding.tagTv
    }

    override fun onSelected(position: Int, view: View?) {
        super.onSelected(position, view)
        view?.apply {
            (view as TextView).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_black_mirage
                )
            )
        }
        // Looks up the entry in datas by position, so datas must keep the order that was handed to
        // the parent constructor.
        mCallback?.invoke(datas[position],true)
    }

    override fun unSelected(position: Int, view: View?) {
        super.unSelected(position, view)
        view?.apply {
            (view as TextView).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_white_percent_50
                )
            )
        }
        // Reported even when view is null, since only the recolouring depends on the view.
        mCallback?.invoke(datas[position],false)
    }

}
