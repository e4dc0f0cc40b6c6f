/*
 * Adds a single MatchRequest to the accountRequest inherited from BaseViewModel.
 */
package com.galrirex.livechat.viewmodel

import com.galrirex.livechat.net.request.MatchRequest

class FindViewModel : BaseViewModel() {
    val matchRequest = MatchRequest()
}
