/*
 * Holds four request objects, for video calls, translation, gifts and recharge. Each is built once
 * with the ViewModel and kept for its lifetime, beside the inherited accountRequest.
 */
package com.galrirex.livechat.viewmodel

import com.galrirex.livechat.net.request.GiftRequest
import com.galrirex.livechat.net.request.RechargeRequest
import com.galrirex.livechat.net.request.TranslateRequest
import com.galrirex.livechat.net.request.VideoCallRequest

class VideoCallViewModel : BaseViewModel() {
    val videoCallRequest = VideoCallRequest()
    val translateRequest = TranslateRequest()
    val giftRequest = GiftRequest()
    val rechargeRequest = RechargeRequest()
}
