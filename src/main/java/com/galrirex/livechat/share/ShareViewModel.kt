/*
 * Holds UnPeekLiveData channels for messages, invites, sign-up, incoming video calls, tab jumps
 * and user details, which screens such as BindEmailActivity read through their shared view model.
 */
package com.galrirex.livechat.share

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.galrirex.livechat.bean.ClientUserBean
import com.galrirex.livechat.bean.VideoCallDataBean
import com.tencent.imsdk.v2.V2TIMMessage

class ShareViewModel : ViewModel() {

    val mNewMessageLiveData = UnPeekLiveData<V2TIMMessage>()

    val mInviteeLiveData = UnPeekLiveData<Int>()

    val mSignUpSuccessLiveData = UnPeekLiveData<Boolean>()

    val mVideoCallIncomeLiveData = UnPeekLiveData<VideoCallDataBean>()

    val mJumpClubTabLiveData = UnPeekLiveData<Boolean>()

    val userDetailsLiveData = UnPeekLiveData<ClientUserBean>()

    /**
     * postValue hands the value to the main thread later, so userDetailsLiveData.value may still
     * hold the old value right after this call; BindEmailActivity.showUserEmail reads that value
     * directly.
     */
    fun updateUserDetails(user:ClientUserBean){
        userDetailsLiveData.postValue(user)
    }

}
