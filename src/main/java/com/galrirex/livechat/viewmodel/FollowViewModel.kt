/*
 * Adds a single FollowRequest to the accountRequest inherited from BaseViewModel.
 */
package com.galrirex.livechat.viewmodel

import com.galrirex.livechat.net.request.FollowRequest

class FollowViewModel : BaseViewModel() {
    val followRequest = FollowRequest()
}
