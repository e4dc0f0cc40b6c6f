/*
 * Holds one LiveRequest and one FollowRequest besides the accountRequest inherited from
 * BaseViewModel.
 */
package com.galrirex.livechat.viewmodel

import com.galrirex.livechat.net.request.FollowRequest
import com.galrirex.livechat.net.request.LiveRequest

class LiveEndViewModel : BaseViewModel() {
    val liveRequest = LiveRequest()
    val followRequest = FollowRequest()
}
