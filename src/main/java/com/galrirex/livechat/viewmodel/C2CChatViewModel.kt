/*
 * Holds one VideoCallRequest, GiftRequest and ReportUserRequest for its lifetime, together with
 * the accountRequest inherited from BaseViewModel.
 */
package com.galrirex.livechat.viewmodel

import com.galrirex.livechat.net.request.GiftRequest
import com.galrirex.livechat.net.request.ReportUserRequest
import com.galrirex.livechat.net.request.VideoCallRequest

class C2CChatViewModel: BaseViewModel() {
    val videoCallRequest = VideoCallRequest()
    val giftRequest = GiftRequest()
    val reportUserRequest = ReportUserRequest()
}
