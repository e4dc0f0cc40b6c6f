/*
 * Extends the TUIKit classic conversation list adapter: it picks a layout and holder for each view
 * type, makes one-to-one avatars clickable, and passes loading and data changes to one optional
 * callback. Binding and the two change hooks always run the superclass logic first, then add their
 * own work. The callback lives in mCallback and should be set through setCallback before events
 * arrive, since events that fire while it is null are dropped. The search header view is read from
 * a private superclass field by reflection.
 */
package com.galrirex.livechat.im.ui.conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.logger.LoggerManager
import com.galrirex.livechat.R
import com.galrirex.livechat.ext.ViewExt
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationCustomHolder
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationIconView
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationListAdapter

class IMConversationListAdapter : ConversationListAdapter() {
    /**
     * Holds the one listener for all adapter events; null means events are ignored.
     */
    var mCallback: IMConversationListAdapterCallback? = null

    /**
     * Implementers must supply the data and avatar methods; onLoadingStateChanged has an empty
     * default body.
     */
    interface IMConversationListAdapterCallback {
        fun onLoadingStateChanged(isLoading: Boolean) {}
        fun onConversationDataChanged(dataSource: MutableList<ConversationInfo>?)
        /**
         * The position is the one captured when the row was bound.
         */
        fun onAvatarClick(conversationInfo: ConversationInfo, position: Int)
    }

    fun setCallback(callback: IMConversationListAdapterCallback) {
        mCallback = callback
    }

    /**
     * The field is looked up on the direct superclass by name. If it is unset, casting null to
     * View throws, which is caught here, so this returns null for both a missing field and an
     * unset field.
     */
    fun getSuperSearchView(): View? {
        try {
            //获取父类的 searchView 字段
            val field = javaClass.superclass.getDeclaredField("searchView")
            //设置可访问性
            field.isAccessible = true
            //获取值
            return field.get(this) as View
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Each listed view type gets its own layout and holder; any other type falls through to the
     * common conversation row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            2 -> {
                val customView = layoutInflater.inflate(R.layout.conversation_custom_adapter, parent, false)
                ConversationCustomHolder(customView).apply {
                    // The holder receives a back-reference to this adapter.
                    setAdapter(this@IMConversationListAdapter)
                }
            }

            -99 -> FooterViewHolder(
                layoutInflater.inflate(
                    R.layout.loading_progress_bar,
                    parent,
                    false
                )
            )

            // If setSearchView does not fill the field that getSuperSearchView reads, the non-null
            // assertion below throws.
            101 -> {
                // 父类未设置搜索视图时补一个空视图
                if (getSuperSearchView() == null) {
                    setSearchView(View(parent.context))
                }
                HeaderViewHolder(getSuperSearchView()!!)
            }

            4 -> ForwardLabelHolder(
                layoutInflater.inflate(
                    R.layout.conversation_forward_label_adapter,
                    parent,
                    false
                )
            )

            3 -> ForwardSelectHolder(
                layoutInflater.inflate(
                    R.layout.conversation_forward_select_adapter,
                    parent,
                    false
                )
            )

            else -> {
                val view = layoutInflater.inflate(R.layout.conversation_list_item_layout, parent, false)
                IMConversationCommonHolder(view).apply {
                    // The adapter's current forward-mode and folded-style flags are copied into
                    // each holder when it is created.
                    setForwardMode(isForwardFragment)
                    setShowFoldedStyle(showFoldedStyle)
                    setAdapter(this@IMConversationListAdapter)
                }
            }
        }
    }

    /**
     *  重写 onBindViewHolder 以设置点击事件并设置项目的背景颜色
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The superclass binds first, so the avatar and background settings below are applied on
        // top of its binding.
        super.onBindViewHolder(holder, position)
        //获取当前位置的会话信息
        if (holder is IMConversationCommonHolder) {
            // Only common conversation rows get avatar handling; every other holder skips straight
            // to the background.
            val conversationInfo: ConversationInfo = getItem(position)
            //获取会话头像视图
            val avatarView: ConversationIconView = holder.mAvatarView
            //如果是群组，或者会话 ID / 标题为 "administrator"，则不可点击
            if ("administrator" == conversationInfo.id ||
                "administrator" == conversationInfo.title ||
                conversationInfo.isGroup
            ) {
                // Group chats and entries whose id or title equals "administrator" get a
                // non-clickable avatar.
                avatarView.isClickable = false
            } else {
                //设置允许点击
                avatarView.isClickable = true
                //设置点击事件监听器
                avatarView.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
                    override fun onDebouncingClick(v: View) {
                        if (mCallback != null) {
                            // The listener keeps the conversation and position from this bind.
                            mCallback?.onAvatarClick(conversationInfo, position)
                        }
                    }

                })
            }
        }

        // 设置项目的背景颜色
        holder.itemView.setBackgroundColor(
            ContextCompat.getColor(
                holder.itemView.context,
                R.color.color_transparent
            )
        )

    }

    /**
     * The superclass runs first, then the state is logged at error level and forwarded to the
     * callback.
     */
    override fun onLoadingStateChanged(isLoading: Boolean) {
        super.onLoadingStateChanged(isLoading)
        LoggerManager.getInstance().e("adapter 1  onLoadingStateChanged isloading = $isLoading")
        if (mCallback != null) {
            mCallback?.onLoadingStateChanged(isLoading)
        }
    }

    /**
     * This returns the adapter's own list, not a copy, so any change made through it changes the
     * adapter's data.
     */
    fun getDataSource(): MutableList<ConversationInfo> {
        return mDataSource
    }

    /**
     * Order: the superclass updates first, then checkConversationInfoNeedRemove runs on the same
     * list, then the callback receives it.
     */
    override fun onDataSourceChanged(dataSource: MutableList<ConversationInfo>?) {
        super.onDataSourceChanged(dataSource)
        //处理数据源变化逻辑
        checkConversationInfoNeedRemove(dataSource)
        //通知回调数据已变化
        if (mCallback != null) {
            mCallback!!.onConversationDataChanged(dataSource)
        }
    }

    fun checkConversationInfoNeedRemove(dataSource: MutableList<ConversationInfo>?) {
    }
}
