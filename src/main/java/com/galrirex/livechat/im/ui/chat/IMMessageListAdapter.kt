/*
 * Message list adapter that replaces plain text holders with IMMessageTextHolder, drops certain
 * custom messages from the data source, and runs translation requests for text rows. Translation
 * state lives in the shared mTranslateCacheMap. The holder inserts a placeholder entry and calls
 * translate. The network callbacks then overwrite or delete that entry and refresh the list, which
 * re-binds the rows and shows the cached text. Binding also makes avatars centre-cropped and gives
 * messages from the "administrator" sender a fixed avatar.
 */
package com.galrirex.livechat.im.ui.chat

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.TranslateResultWrapper
import com.galrirex.livechat.net.response.TransResult
import com.galrirex.livechat.net.translate.TranslateBaiduUtils
import com.galrirex.livechat.net.translate.TranslateGoogleUtils
import com.galrirex.livechat.net.translate.TranslateManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuicore.component.gatherimage.SynthesizedImageView
import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageViewHolderFactory
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder
import org.json.JSONObject

class IMMessageListAdapter : MessageAdapter() {

    companion object {
        /**
         * Keyed by message id. A present key means the row is in translation mode, and the value
         * is either the "translating" placeholder or the translated text. Because it sits in the
         * companion, every adapter instance and holder shares it.
         */
        val mTranslateCacheMap: MutableMap<String, String> by lazy {
            LinkedHashMap()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Holders come from the library factory first. A TextMessageHolder is then rebuilt as
        // IMMessageTextHolder on the same itemView and keeps its adapter reference, so its
        // translate calls reach this adapter.
        var viewHolder = MessageViewHolderFactory.getInstance(parent, this, viewType)
        if (viewHolder is TextMessageHolder) {
            val mAdapter = viewHolder.mAdapter
            viewHolder = IMMessageTextHolder(viewHolder.itemView)
            viewHolder.setAdapter(mAdapter)
        }
        // This runs after the swap, so the replacement holder also receives the forward and reply
        // modes and the presenter.
        if (viewHolder is MessageContentHolder) {
            viewHolder.isForwardMode = isForwardMode
            viewHolder.isReplyDetailMode = isReplyDetailMode
            viewHolder.setPresenter(presenter)
            if (isForwardMode) {
                viewHolder.setDataSource(mDataSource)
            }
        }
        return viewHolder

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is MessageContentHolder) {
            // Both icons are patched on every bind, whichever side the message is shown on.
            modifyAvatarCenterCrop(holder.leftUserIcon)
            modifyAvatarCenterCrop(holder.rightUserIcon)

            val messageInfo = getItem(position)

            // Only incoming messages whose sender id is exactly "administrator" get the admin
            // placeholder and image. Every other row keeps what super bound.
            if (messageInfo.isSelf.not() && messageInfo.v2TIMMessage.sender == "administrator") {
                holder.leftUserIcon.setDefaultImageResId(R.drawable.ic_admin_default_avatar)
                holder.leftUserIcon.setIconUrls(mutableListOf<Any>("https://assets.example/admin_avatar.jpg"))
            }
        }
    }

    private fun modifyAvatarCenterCrop(
        userIconView: UserIconView,
    ) {
        try {
            // Reaches the private mIconView field by reflection. If the field is missing or the
            // cast fails, the exception is printed and the icon keeps its previous scale type.
            val field = userIconView.javaClass.getDeclaredField("mIconView")
            field.isAccessible = true
            val synthesizedImageView = field.get(userIconView) as SynthesizedImageView
            synthesizedImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onDataSourceChanged(dataSource: MutableList<TUIMessageBean>?) {
        // Filtering runs after super has received the list, and it removes items from that same
        // list object in place.
        super.onDataSourceChanged(dataSource)
        checkMessageInfoNeedRemove(dataSource)
    }

    private fun checkMessageInfoNeedRemove(dataSource: MutableList<TUIMessageBean>?) {
        dataSource?.let { dataSouce ->
            val iterator: MutableIterator<TUIMessageBean> = dataSouce.iterator()
            while (iterator.hasNext()) {
                val messageInfo = iterator.next()
                if (messageInfo.v2TIMMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    val isNeedRemove = isNeedRemove(messageInfo.v2TIMMessage)
                    if (isNeedRemove) {
                        iterator.remove()
                    }
                }
            }
        }

        // This is called even when dataSource is null or nothing was removed.
        notifyDataSetChanged()

    }

    /**
     * Decides from the JSON payload of a custom element. With a "version" key, 114 keeps the
     * message, any other value of 100 or more removes it (for example 120), and lower values such
     * as 99 keep it. Without "version", a payload holding both "inviter" and "actionType" is
     * removed. Payloads that fail to parse, or have a non-integer version, are removed through the
     * catch. Everything else is kept.
     */
    private fun isNeedRemove(v2TIMMessage: V2TIMMessage): Boolean {
        try {
            val data = v2TIMMessage.customElem.data
            val str = String(data)
            val customObj = JSONObject(str)
            if (customObj.has("version")) {
                val version = customObj.getInt("version")
                if (version == 114) {
                    return false
                } else if (version >= 100) {
                    return true
                }
            } else if (customObj.has("inviter") && customObj.has("actionType")) {
                return true
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return true
        }


        return false
    }

    fun translate(messageId: String, words: String) {
        // Chooses the Baidu or Google path from TranslateManager.mTranslateFlag, taking the target
        // language code from the matching utils class.
        if (TranslateManager.mTranslateFlag == TranslateManager.TRANSLATE_FLAG_BAIDU) {
            TranslateManager.translateBaidu(
                words,
                TranslateBaiduUtils.getLanguageCode(),
                object : HttpCallback<TranslateResultWrapper<TransResult>> {

                    override fun onSuccess(data: TranslateResultWrapper<TransResult>) {
                        // The result is stored only if the key still exists. If the user toggled
                        // translation off while the request ran, the late result is dropped
                        // instead of switching translation back on.
                        if (mTranslateCacheMap.containsKey(messageId)) {
                            mTranslateCacheMap[messageId] = data.result.dst
                            notifyDataSetChanged()
                        }
                    }

                    override fun onError(exception: HttpManagerException) {
                        if (mTranslateCacheMap.containsKey(messageId)) {
                            // On failure the placeholder entry is removed, so on the next bind the
                            // row returns to the original text and the normal icon.
                            mTranslateCacheMap.remove(messageId)
                            notifyDataSetChanged()
                        }
                    }

                })
        } else {
            TranslateManager.translateGoogle(
                words,
                TranslateGoogleUtils.getLanguageCode(),
                object : HttpCallback<TranslateResultWrapper<String>> {

                    override fun onSuccess(data: TranslateResultWrapper<String>) {
                        // Here the wrapper's result is already the translated string, whereas the
                        // Baidu result carries its text in dst. As in the Baidu path, a result
                        // arriving after the user cancelled is discarded.
                        if (mTranslateCacheMap.containsKey(messageId)) {
                            mTranslateCacheMap[messageId] = data.result
                            notifyDataSetChanged()
                        }
                    }

                    override fun onError(exception: HttpManagerException) {
                        // Removing the entry returns the row to untranslated mode.
                        if (mTranslateCacheMap.containsKey(messageId)) {
                            mTranslateCacheMap.remove(messageId)
                            notifyDataSetChanged()
                        }
                    }
                })
        }
    }

}
