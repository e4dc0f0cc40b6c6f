/*
 * Logs whether quitting the IM group succeeded or failed; neither outcome changes any other state.
 */
package com.galrirex.livechat.ui.activity

import com.quamelio.basemodule.logger.LoggerManager
import com.tencent.imsdk.v2.V2TIMCallback

internal class QuitGroupCallback : V2TIMCallback {
    override fun onSuccess() {
        // 退群成功
        LoggerManager.getInstance().e("LiveRoomActivity quit group success")
    }

    override fun onError(errorCode: Int, message: String?) {
        // 退群失败
        LoggerManager.getInstance().e("LiveRoomActivity quit group errorCode = $errorCode, message = $message")
    }
}
