/*
 * Shows the user's chat conversations in a pull-to-refresh list, with an empty-state view when
 * there are none. initData creates a ConversationPresenter and hands it to the conversation
 * layout, together with an adapter data observer and an adapter callback. Those hooks stop the
 * refresh spinner, keep any conversation with id "administrator" pinned on top, and switch the
 * empty view on or off. Tapping an item opens a C2C chat, and tapping an avatar opens anchor
 * details when the id ends in a number. The observer is unregistered in onDestroyView.
 */
package com.galrirex.livechat.ui.fragment.message

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.quamelio.basemodule.logger.LoggerManager
import com.galrirex.livechat.R
import com.galrirex.livechat.databinding.FragmentMessageBinding
import com.galrirex.livechat.im.ui.conversation.IMConversationListAdapter
import com.galrirex.livechat.ui.activity.AnchorDetailsActivity
import com.galrirex.livechat.ui.activity.C2CChatActivity
import com.galrirex.livechat.ui.base.BaseFragment
import com.galrirex.livechat.viewmodel.BaseViewModel
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.classicui.interfaces.OnConversationAdapterListener
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter

class MessageFragment : BaseFragment<FragmentMessageBinding, BaseViewModel>() {

    /**
     * Created only in initConversationData, and onConversationDataChanged reads it, so using it
     * before initData has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mConversationPresenter: ConversationPresenter

    companion object {
        
        /**
         * The Bundle is empty; the fragment reads no arguments.
         */
        fun newInstance(): MessageFragment {
            val args = Bundle()
            val fragment = MessageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initListener() {
        // A pull gesture only asks for a reload; the spinner is stopped by finishRefresh, which
        // the adapter callbacks call.
        mBinding?.srlLayout?.setOnRefreshListener{
            refreshData()
        }
    }

    override fun initData() {
        trackEvent("messagepage_arrive")
        initConversationData()
    }
    
    private fun initConversationData() {
        // A fresh presenter is built each time initConversationData runs, and it is configured
        // before it is assigned to the layout.
        mConversationPresenter = ConversationPresenter()
        mConversationPresenter.setConversationListener()
        mConversationPresenter.setShowType(0)
        mBinding?.run {
            // The presenter is assigned before initDefault is called on the layout.
            conversationLayout.presenter = mConversationPresenter
            // initDefault receives both the shared data observer and this callback, which between
            // them drive the refresh state and the empty view.
            conversationLayout.initDefault(mAdapterDataObserver,object : IMConversationListAdapter.IMConversationListAdapterCallback{
                override fun onConversationDataChanged(dataSource: MutableList<ConversationInfo>?) {
                    LoggerManager.getInstance().e("onConversationChanged ... 1")
                    finishRefresh()
                    dataSource?.run {
                        if(isNotEmpty()){
                            dataSource.forEach {
                                // This runs on every data change, so the administrator
                                // conversation is pinned again after each reload; the null third
                                // argument means no result callback is passed.
                                if("administrator" == it.id){
                                    mConversationPresenter.setConversationTop(it.id,true,null)
                                }
                            }
                        }
                    }
                }

                override fun onAvatarClick(conversationInfo: ConversationInfo, position: Int) {
                    LoggerManager.getInstance().e("conversation avatarClick ...")
                    // Takes the text after the last '-': "user-123" gives "123", and an id with no
                    // '-' gives lastIndexOf -1, so the whole id is kept.
                    val substring = conversationInfo.id.substring(conversationInfo.id.lastIndexOf("-") + 1)
                    // Conversations without a numeric user id (e.g. the administrator) have no anchor page
                    val id = substring.toLongOrNull() ?: return
                    AnchorDetailsActivity.startAnchorDetailsActivity(mContext, id)
                }

                override fun onLoadingStateChanged(isLoading: Boolean) {
                    LoggerManager.getInstance().e("adapter 2  onLoadingStateChanged isloading = $isLoading")
                    // Only the end of loading stops the spinner and re-checks the empty view; a
                    // start of loading does nothing here.
                    if (!isLoading){
                        finishRefresh()
                        showEmptyView()
                    }
                }

            })
            //设置头像的圆角度
            conversationLayout.conversationList.setItemAvatarRadius(mContext.resources.getDimension(R.dimen.dp_28).toInt())
            //设置scrollview不可越界滚动
            conversationLayout.conversationList.overScrollMode = View.OVER_SCROLL_NEVER
            conversationLayout.conversationList.setOnConversationAdapterListener(object : OnConversationAdapterListener {
                //点击事件
                override fun onItemClick(view: View?, viewType: Int, conversationInfo: ConversationInfo?) {
                    LoggerManager.getInstance().e("conversation ItemClick ...")
                    gotoC2CChatActivity(conversationInfo!!)
                }
                override fun OnItemLongClick(view: View?, conversationInfo: ConversationInfo?) {
                    //empty
                }
                override fun onConversationChanged(dataSource: MutableList<ConversationInfo>?) {
                    LoggerManager.getInstance().e("onConversationChanged ... 2")
                }
            })
        }
    }
    
    private fun gotoC2CChatActivity(conversationInfo: ConversationInfo){
        // The avatar passed is the first icon URL as a string, or "" when the list is empty or its
        // first entry is null.
        C2CChatActivity.startC2CChatActivity(mContext, conversationInfo.id, conversationInfo.title, conversationInfo.iconUrlList.firstOrNull()?.toString().orEmpty())
    }
    
    private fun finishRefresh(){
        mBinding?.srlLayout?.run {
            if (isRefreshing){
                finishRefresh()
            }
        }
    }
    
    private fun refreshData(){
        mBinding?.run {
            // Reloads the list through the conversation list; the result comes back through the
            // adapter callbacks wired in initConversationData.
            conversationLayout?.conversationList?.loadConversation(0)
        }
    }
    
    /**
     * Lazy, so one observer instance is created on first use in initDefault, and that same
     * instance is removed in onDestroyView.
     */
    private val mAdapterDataObserver: RecyclerView.AdapterDataObserver by lazy {
        object : RecyclerView.AdapterDataObserver(){
            /**
             * Only whole-data-set notifications reach this; item-range notifications use
             * RecyclerView.AdapterDataObserver's default no-op methods.
             */
            override fun onChanged() {
                LoggerManager.getInstance().e("onConversationChanged ... 3")
                showEmptyView()
            }
        }
    }
    
    internal fun showEmptyView(){
        val adapter = mBinding?.conversationLayout?.conversationList?.adapter
        mBinding?.emptyView?.setMessage(getString(R.string.no_message_now))
       if (adapter != null){
           // The adapter must be the IMConversationListAdapter set up by initDefault, or the cast
           // throws ClassCastException.
           val dataSource = (adapter as IMConversationListAdapter).getDataSource()
           val size = dataSource?.size
           // A null data source leaves size null, which does not equal 0, so the empty view is
           // hidden; with no adapter at all it is shown.
           mBinding?.emptyView?.visibility = if(size == 0) View.VISIBLE else View.GONE
       }else{
           mBinding?.emptyView?.visibility =  View.VISIBLE
       }
    }

    override fun onDestroyView() {
        // Removes the observer that was registered through initDefault before the base class tears
        // the view down, so showEmptyView is not called for a destroyed view.
        mBinding?.conversationLayout?.unregisterAdapterDataObserver()
        super.onDestroyView()
    }
    
}
