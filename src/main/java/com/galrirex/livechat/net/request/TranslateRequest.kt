/*
 * Translates either a chat message or a bare string, using Baidu or Google depending on
 * TranslateManager.mTranslateFlag at the moment of the call. A null languageCode falls back to the
 * chosen provider's own default code. Translation failures are never posted as errors. The
 * observer receives the untranslated text as a success, so the UI can always show something.
 */
package com.galrirex.livechat.net.request

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.quamelio.basemodule.net.result.DataResult
import com.galrirex.livechat.bean.ChatDataBean
import com.galrirex.livechat.bean.TranslateResultWrapper
import com.galrirex.livechat.net.response.TransResult
import com.galrirex.livechat.net.translate.TranslateBaiduUtils
import com.galrirex.livechat.net.translate.TranslateGoogleUtils
import com.galrirex.livechat.net.translate.TranslateManager

class TranslateRequest : BaseRequest(){
    val textTranslateResult = UnPeekLiveData<DataResult<String>>()
    val chatDataTranslateResult = UnPeekLiveData<DataResult<ChatDataBean>>()

    /**
     * 翻译消息文字
     */
    fun translateChatData(chatDataBean: ChatDataBean,languageCode : String? = null){
        // TRANSLATE_FLAG_BAIDU selects Baidu, anything else Google
        if (TranslateManager.mTranslateFlag == TranslateManager.TRANSLATE_FLAG_BAIDU){
            // textMsg must be non-null, or the !! throws before any request is sent.
            TranslateManager.translateBaidu(chatDataBean.textMsg!!,languageCode?: TranslateBaiduUtils.getLanguageCode(),object :
                HttpCallback<TranslateResultWrapper<TransResult>> {
                override fun onSuccess(data: TranslateResultWrapper<TransResult>) {
                    // The caller's bean is changed in place, and that same object is posted. Any
                    // other holder of the bean also sees the translated text.
                    chatDataBean.textMsg = data.result.dst
                    postSuccessResult(chatDataTranslateResult,chatDataBean)
                }

                override fun onError(exception: HttpManagerException) {
                    // On failure, the bean is posted unchanged as a success, so its original text
                    // stays.
                    postSuccessResult(chatDataTranslateResult,chatDataBean)
                }
            })
        }else{
            // This branch runs for every flag value other than TRANSLATE_FLAG_BAIDU.
            TranslateManager.translateGoogle(chatDataBean.textMsg!!,languageCode?: TranslateGoogleUtils.getLanguageCode(),object :
                HttpCallback<TranslateResultWrapper<String>> {
                override fun onSuccess(data: TranslateResultWrapper<String>) {
                    // Google returns the translated text directly as the result, while Baidu nests
                    // it in TransResult.dst.
                    chatDataBean.textMsg = data.result
                    postSuccessResult(chatDataTranslateResult,chatDataBean)
                }

                override fun onError(exception: HttpManagerException) {
                    postSuccessResult(chatDataTranslateResult,chatDataBean)
                }
            })
        }

    }

    /**
     * 翻译指定文字
     */
    fun translateText(query : String,languageCode : String? = null){
        // The flag is read fresh on each call, so changing it affects the next translation.
        if (TranslateManager.mTranslateFlag == TranslateManager.TRANSLATE_FLAG_BAIDU){
            TranslateManager.translateBaidu(query,languageCode?: TranslateBaiduUtils.getLanguageCode(),object :
                HttpCallback<TranslateResultWrapper<TransResult>> {
                override fun onSuccess(data: TranslateResultWrapper<TransResult>) {
                    postSuccessResult(textTranslateResult,data.result.dst)
                }

                override fun onError(exception: HttpManagerException) {
                    // On failure, the original query is posted back as a success instead of an
                    // error.
                    postSuccessResult(textTranslateResult,query)
                }
            })
        }else{
            TranslateManager.translateGoogle(query,languageCode?: TranslateGoogleUtils.getLanguageCode(),object :
                HttpCallback<TranslateResultWrapper<String>> {
                override fun onSuccess(data: TranslateResultWrapper<String>) {
                    postSuccessResult(textTranslateResult,data.result)
                }

                override fun onError(exception: HttpManagerException) {
                    // The same fallback applies as on the Baidu path: the untranslated query
                    // reaches observers.
                    postSuccessResult(textTranslateResult,query)
                }
            })
        }
    }
}
