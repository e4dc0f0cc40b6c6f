/*
 * Loads and updates the user's settings through HttpManager. Each outcome goes to its own
 * UnPeekLiveData, with success through postSuccessResult and failure through handleErrorResult.
 */
package com.galrirex.livechat.net.request

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.quamelio.basemodule.net.result.DataResult
import com.galrirex.livechat.bean.SettingsDataBean
import com.galrirex.livechat.net.HttpManager

class SettingsRequest : BaseRequest(){
    val userSettingsResult = UnPeekLiveData<DataResult<SettingsDataBean>>()
    val updateSettingsResult = UnPeekLiveData<DataResult<Any>>()

    fun getUserSettings(){
        HttpManager.getInstance().getUserSettings(object : HttpCallback<SettingsDataBean>{
            override fun onSuccess(data: SettingsDataBean) {
                // The fetched SettingsDataBean is passed to observers unchanged.
                postSuccessResult(userSettingsResult,data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(userSettingsResult,exception)
            }
        })
    }

    fun updateUserSettings(followSwitch: Int,msgInform:Int){
        // Both switch values are sent as plain Ints, and nothing here checks their range.
        HttpManager.getInstance().updateUserSettings(followSwitch,msgInform,object : HttpCallback<Any>{
            override fun onSuccess(data: Any?) {
                // The server payload is dropped, and observers receive only true.
                postSuccessResult(updateSettingsResult,true)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(updateSettingsResult,exception)
            }
        })
    }
}
