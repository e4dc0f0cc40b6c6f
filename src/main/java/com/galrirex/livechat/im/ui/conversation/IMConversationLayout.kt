/*
 * Swaps the stock conversation layout's adapter for an IMConversationListAdapter wired with a
 * caller's callback and optional data observer. Callers use initDefault with both arguments, which
 * stores them and runs the override; it builds the adapter, gives it to the list and, when the
 * base class's private presenter can be read by reflection, to that presenter too, then loads
 * conversations. unregisterAdapterDataObserver detaches the observer from the adapter created
 * last.
 */
package com.galrirex.livechat.im.ui.conversation

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationLayout
import com.tencent.qcloud.tuikit.tuiconversation.interfaces.IConversationListAdapter
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter
import java.lang.reflect.Field

class IMConversationLayout : ConversationLayout {

    private var mAdapterDataObserver: RecyclerView.AdapterDataObserver? = null
    private var mAdapterCallback: IMConversationListAdapter.IMConversationListAdapterCallback? = null
    private var mAdapter: IMConversationListAdapter? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun initDefault(
        adapterDataObserver: RecyclerView.AdapterDataObserver,
        adapterCallback: IMConversationListAdapter.IMConversationListAdapterCallback
    ) {
        mAdapterDataObserver = adapterDataObserver
        mAdapterCallback = adapterCallback
        initDefault()
    }

    /**
     * Needs mAdapterCallback already set by the two-argument initDefault; otherwise the !! in
     * createConversationAdapter throws.
     */
    override fun initDefault() {
        val conversationListAdapter = createConversationAdapter()
        val conversationPresenter = superConversationPresenter
        // Search view and folded style are set up only when the presenter was found.
        if (conversationPresenter != null) {
            initSearchView(conversationListAdapter)
            conversationListAdapter.setShowFoldedStyle(true)
        }
        conversationList.setAdapter(conversationListAdapter as IConversationListAdapter)
        if (conversationPresenter != null) {
            conversationPresenter.setAdapter(conversationListAdapter)
        }
        conversationList.loadConversation(0)
    }

    fun createConversationAdapter(): IMConversationListAdapter {
        val adapter = IMConversationListAdapter()
        mAdapter = adapter
        adapter.setCallback(mAdapterCallback!!)
        mAdapterDataObserver?.let {
            adapter.registerAdapterDataObserver(it)
        }
        return adapter
    }

    /**
     * Requires createConversationAdapter to have run when an observer is set, or mAdapter!!
     * throws.
     */
    fun unregisterAdapterDataObserver() {
        mAdapterDataObserver?.let {
            mAdapter!!.unregisterAdapterDataObserver(it)
        }
    }

    /**
     * Reads the presenter field declared on the direct superclass; a missing field, a failed read
     * or a null value that fails the cast is caught and gives null.
     */
    val superConversationPresenter: ConversationPresenter?
        get() {
            try {
                val superClass: Class<*> =
                    this::class.java.getSuperclass()
                val field: Field = superClass.getDeclaredField("presenter")
                field.setAccessible(true)
                return field.get(this) as ConversationPresenter
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    override fun setParentLayout(parent: Any?) {
        super.setParentLayout(parent)
    }
}
