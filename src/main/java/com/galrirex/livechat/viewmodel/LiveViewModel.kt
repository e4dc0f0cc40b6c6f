/*
 * Gathers six request objects, each built once with the ViewModel and kept for its lifetime,
 * alongside the inherited accountRequest. They cover live, video call, gift, translation, follow
 * and user reports, and callers reach each through its own val.
 */
package com.galrirex.livechat.viewmodel

import com.galrirex.livechat.net.request.FollowRequest
import com.galrirex.livechat.net.request.GiftRequest
import com.galrirex.livechat.net.request.LiveRequest
import com.galrirex.livechat.net.request.ReportUserRequest
import com.galrirex.livechat.net.request.TranslateRequest
import com.galrirex.livechat.net.request.VideoCallRequest

class LiveViewModel : BaseViewModel() {
    val liveRequest = LiveRequest()
    val videoCallRequest = VideoCallRequest()
    val giftRequest = GiftRequest()
    val translateRequest = TranslateRequest()
    val followRequest = FollowRequest()
    val reportUserRequest = ReportUserRequest()
}
