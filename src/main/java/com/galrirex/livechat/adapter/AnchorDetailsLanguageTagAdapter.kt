/*
 * Supplies FlowLayout tag views for a list of strings, each shown as a language tag. The list goes
 * to the TagAdapter base and is also kept in datas. getView inflates one item layout per string
 * and hands back its text view.
 */
package com.galrirex.livechat.adapter

import android.view.LayoutInflater
import android.view.View
import com.galrirex.livechat.databinding.ItemAnchorDetailsLanguageTagBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class AnchorDetailsLanguageTagAdapter : TagAdapter<String> {

    var datas: List<String>

    constructor(datas: List<String>) : super(datas) {
        this.datas = datas
    }

    /**
     * Inflates without attaching, because the FlowLayout adds the returned view itself, and
     * returns tagTv with the string as its text.
     */
    override fun getView(parent: FlowLayout, position: Int, item: String): View {
        val viewBinding = ItemAnchorDetailsLanguageTagBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        viewBinding.tagTv.text = item
        return viewBinding.tagTv
    }

    /**
     * Both selection overrides only call the base, so selection behaves as TagAdapter's default.
     */
    override fun onSelected(position: Int, view: View?) {
        super.onSelected(position, view)
    }

    override fun unSelected(position: Int, view: View?) {
        super.unSelected(position, view)
    }


}
