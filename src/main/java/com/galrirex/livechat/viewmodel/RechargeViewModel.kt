/*
 * Adds a single RechargeRequest to the accountRequest inherited from BaseViewModel.
 */
package com.galrirex.livechat.viewmodel

import com.galrirex.livechat.net.request.RechargeRequest

class RechargeViewModel : BaseViewModel() {
    val rechargeRequest = RechargeRequest()
}
