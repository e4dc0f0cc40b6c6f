/*
 * Holds one FollowRequest, one VideoCallRequest and one ReportUserRequest, each built with the
 * ViewModel and kept for its lifetime, beside the inherited accountRequest.
 */
package com.galrirex.livechat.viewmodel

import com.galrirex.livechat.net.request.FollowRequest
import com.galrirex.livechat.net.request.ReportUserRequest
import com.galrirex.livechat.net.request.VideoCallRequest

class AnchorDetailsViewModel: BaseViewModel() {
    val followRequest = FollowRequest()
    val videoCallRequest = VideoCallRequest()
    val reportUserRequest = ReportUserRequest()
}
