/*
 * Drives the server side of a one-to-one video call: creating a room, starting timing, stopping
 * the live session, fetching end-of-call income, submitting an evaluation and loading call
 * history. Each HttpManager call posts to its own UnPeekLiveData, with success through
 * postSuccessResult and failure through handleErrorResult. Calls after createRoom identify the
 * session by a channel or room name string that the caller supplies. None of those calls reads
 * anything from RoomNameBean itself.
 */
package com.galrirex.livechat.net.request

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.quamelio.basemodule.net.result.DataResult
import com.galrirex.livechat.bean.CallEndBean
import com.galrirex.livechat.bean.CallLogBean
import com.galrirex.livechat.bean.RoomNameBean
import com.galrirex.livechat.net.HttpManager

class VideoCallRequest : BaseRequest(){
    val roomNameResult = UnPeekLiveData<DataResult<RoomNameBean>>()
    val startTimeResult = UnPeekLiveData<DataResult<Any>>()
    /**
     * Both this field and callEndResult carry CallEndBean, but they are filled by different calls.
     * This one comes from stop1V1Live and callEndResult comes from getCallEndIncome.
     */
    val stop1v1LiveResult = UnPeekLiveData<DataResult<CallEndBean>>()
    val callEndResult = UnPeekLiveData<DataResult<CallEndBean>>()
    val evaluateCallEndResult = UnPeekLiveData<DataResult<Any>>()
    val callLogResult = UnPeekLiveData<DataResult<List<CallLogBean>>>()

    /**
     * incomeType defaults to 1 when the caller does not pass it.
     */
    fun createRoom(anchorId: Long, userId: Long,incomeType : Int = 1){
        // call type 2: video call
        HttpManager.getInstance().createRoom(anchorId,userId,incomeType,2,object : HttpCallback<RoomNameBean> {
            override fun onSuccess(data: RoomNameBean) {
                postSuccessResult(roomNameResult,data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(roomNameResult,exception)
            }
        })
    }

    fun startTime(channelName: String){
        HttpManager.getInstance().startTime(channelName,object : HttpCallback<Any>{
            override fun onSuccess(data: Any?) {
                // The raw payload is forwarded as it is, and it may be null.
                postSuccessResult(startTimeResult,data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(startTimeResult,exception)
            }
        })
    }

    fun stop1V1Live(channelName: String,liveEndType : Int){
        // liveEndType is passed through without checking.
        HttpManager.getInstance().stop1V1Live(channelName,liveEndType,object : HttpCallback<CallEndBean>{
            override fun onSuccess(data: CallEndBean) {
                postSuccessResult(stop1v1LiveResult,data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(stop1v1LiveResult,exception)
            }
        })
    }

    fun getCallEndIncome(roomName: String){
        HttpManager.getInstance().getCallEndIncome(roomName,object : HttpCallback<CallEndBean>{
            override fun onSuccess(data: CallEndBean) {
                postSuccessResult(callEndResult,data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(callEndResult,exception)
            }
        })
    }

    fun evaluateCallEnd(channelName: String,reviewType : Int,evaluateIds:List<Long>?){
        // evaluateIds may be null and is passed through as null.
        HttpManager.getInstance().evaluateCallEnd(channelName,reviewType,evaluateIds,object : HttpCallback<Any>{
            override fun onSuccess(data: Any?) {
                // The server payload is dropped, and observers receive only true.
                postSuccessResult(evaluateCallEndResult,true)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(evaluateCallEndResult,exception)
            }
        })
    }

    /**
     * 视频通话记录
     */
    fun getLiveHistoryRecord(){
        // No paging arguments are sent, so the full list that HttpManager returns is what gets
        // posted.
        HttpManager.getInstance().getLiveHistoryRecord(object : HttpCallback<List<CallLogBean>>{
            override fun onSuccess(data: List<CallLogBean>) {
                postSuccessResult(callLogResult,data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(callLogResult,exception)
            }

        })
    }
}
