/*
 * Open so it can be subclassed; adds one AppVersionRequest to the inherited accountRequest.
 */
package com.galrirex.livechat.viewmodel

import com.galrirex.livechat.net.request.AppVersionRequest

open class SplashViewModel: BaseViewModel() {
    val appVersionRequest = AppVersionRequest()
}
