/*
 * After an invite is sent successfully, this callback builds the inviter from the room's data and
 * caches a VideoCallDataBean in mVideoCallData with the current time. It then shows the call
 * popup. mInviteId must be set before onSuccess runs, because the !! throws on null.
 */
package com.galrirex.livechat.ui.activity

import com.galrirex.livechat.bean.InviterInfo
import com.galrirex.livechat.bean.VideoCallDataBean
import com.tencent.imsdk.v2.V2TIMCallback

internal class VideoCallInviteCallback(private val activity: LiveRoomActivity, private val roomName: String) : V2TIMCallback {
    override fun onSuccess() {
        // 用直播间信息构造邀请者信息，并缓存通话数据
        val inviterInfo = InviterInfo(
            activity.mLiveRoomBean.userId,
            activity.mLiveRoomBean.userAvatar,
            activity.mLiveRoomBean.userName,
            activity.mLiveRoomBean.callPrice,
            activity.mLiveRoomBean.level,
            0,
            activity.mLiveRoomBean.userImMark
        )
        val videoCallData = VideoCallDataBean(activity.mInviteId!!, roomName, System.currentTimeMillis(), inviterInfo)
        activity.mVideoCallData = videoCallData
        // 显示视频通话来电弹窗
        activity.showVideoCallIncomePopWindow(videoCallData, false)
    }

    override fun onError(code: Int, desc: String?) {
        // 失败时不处理
    }
}
