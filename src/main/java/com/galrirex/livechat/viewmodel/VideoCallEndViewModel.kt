/*
 * Holds one CommonRequest, FollowRequest and VideoCallRequest for its lifetime, beside the
 * accountRequest inherited from BaseViewModel.
 */
package com.galrirex.livechat.viewmodel

import com.galrirex.livechat.net.request.CommonRequest
import com.galrirex.livechat.net.request.FollowRequest
import com.galrirex.livechat.net.request.VideoCallRequest

class VideoCallEndViewModel : BaseViewModel() {
    val commonRequest = CommonRequest()
    val followRequest = FollowRequest()
    val videoCallRequest = VideoCallRequest()
}
