package com.quamelio.basemodule.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the items of a linear or grid list: hSpace between columns, vSpace between
 * rows. With includeEdge the same gaps also run along the outer edges.
 */
class ItemSpacingDecoration(
    private val hSpace: Int,
    private val vSpace: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = hSpace - column * hSpace / spanCount
            outRect.right = (column + 1) * hSpace / spanCount
            if (position < spanCount) outRect.top = vSpace
            outRect.bottom = vSpace
        } else {
            outRect.left = column * hSpace / spanCount
            outRect.right = hSpace - (column + 1) * hSpace / spanCount
            if (position >= spanCount) outRect.top = vSpace
        }
    }
}
