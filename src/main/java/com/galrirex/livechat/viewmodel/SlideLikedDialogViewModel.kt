/*
 * Adds a single VideoCallRequest to the accountRequest inherited from BaseViewModel.
 */
package com.galrirex.livechat.viewmodel

import com.galrirex.livechat.net.request.VideoCallRequest

class SlideLikedDialogViewModel : BaseViewModel() {
    val videoCallRequest = VideoCallRequest()
}
