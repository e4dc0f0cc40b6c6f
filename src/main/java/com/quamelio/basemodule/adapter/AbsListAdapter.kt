/*
 * Base RecyclerView adapter that keeps its items in one mutable list. Items can be replaced,
 * appended or cleared, and every change redraws all rows with notifyDataSetChanged.
 */
package com.quamelio.basemodule.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.glide.GlideLoadManager

abstract class AbsListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    protected var mListData: MutableList<T> = ArrayList()

    @JvmName("listData")
    protected fun getMListData() = mListData

    /**
     * Null or empty input still clears the list and refreshes, so the adapter ends up empty.
     */
    open fun refreshData(data: List<T>?) {
        mListData.clear()
        if (data != null && data.isNotEmpty()) {
            mListData.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Null or empty input is ignored, with no refresh.
     */
    open fun addData(data: List<T>?) {
        if (data != null && data.isNotEmpty()) {
            mListData.addAll(data)
            notifyDataSetChanged()
        }
    }

    fun clearData() {
        mListData.clear()
        notifyDataSetChanged()
    }

    @get:JvmName("dataList")
    val data get() = getData()

    /**
     * Returns the backing list itself, so later adapter changes show through it.
     */
    fun getData(): List<T> {
        return mListData
    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    fun loadImage(imageView: ImageView, imageUrl: String?) {
        GlideLoadManager.getInstance().displayImageForView(imageView, imageUrl)
    }
}
