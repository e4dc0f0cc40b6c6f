/*
 * Holds one CommonRequest and one FileUploadRequest, built with the ViewModel, beside the
 * inherited accountRequest.
 */
package com.galrirex.livechat.viewmodel

import com.galrirex.livechat.net.request.CommonRequest
import com.galrirex.livechat.net.request.FileUploadRequest

class SignUpViewModel : BaseViewModel() {
    val commonRequest = CommonRequest()
    val fileUploadRequest = FileUploadRequest()
}
