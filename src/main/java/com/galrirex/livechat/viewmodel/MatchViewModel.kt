/*
 * Pairs a MatchRequest with a VideoCallRequest, both built once with the ViewModel, beside the
 * inherited accountRequest.
 */
package com.galrirex.livechat.viewmodel

import com.galrirex.livechat.net.request.MatchRequest
import com.galrirex.livechat.net.request.VideoCallRequest

class MatchViewModel : BaseViewModel() {
    val matchRequest = MatchRequest()
    val videoCallRequest = VideoCallRequest()
}
