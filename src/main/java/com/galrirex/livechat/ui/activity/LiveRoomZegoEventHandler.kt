/*
 * Turns Zego Express room events into LiveRoomActivity actions. A successful login and each
 * room-user change re-query the top-three rank. Stream add and remove events start or stop
 * playback and swap the covers. Remote camera changes switch the camera view. The activity's
 * mPlaying flag is the shared state that keeps start and stop from repeating: playback starts only
 * on an ADD while not playing, and stops only on a non-ADD while playing.
 */
package com.galrirex.livechat.ui.activity

import com.quamelio.basemodule.logger.LoggerManager
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import org.json.JSONObject

internal class LiveRoomZegoEventHandler(private val activity: LiveRoomActivity) : IZegoEventHandler() {
    override fun onRoomStateChanged(roomID: String, reason: ZegoRoomStateChangedReason, errorCode: Int, extendedData: JSONObject?) {
        LoggerManager.getInstance().e("ZegoEventHandler onRoomStateChanged reason = $reason,errorCode = $errorCode ")
        // Only a successful login triggers the rank query; every other reason is only logged.
        when (reason) {
            ZegoRoomStateChangedReason.LOGINED -> {
                // 登录成功，查询榜单
                activity.getTop3Rank()
            }
            else -> {}
        }
    }

    override fun onRoomUserUpdate(roomID: String, updateType: ZegoUpdateType, userList: ArrayList<ZegoUser>?) {
        super.onRoomUserUpdate(roomID, updateType, userList)
        LoggerManager.getInstance().e("ZegoEventHandler onRoomUserUpdate updateType = $updateType")
        // Called for both additions and removals, and userList is not inspected.
        activity.getTop3Rank()
    }

    /**
     * The count is passed to the base class and otherwise unused.
     */
    override fun onRoomOnlineUserCountUpdate(roomID: String, count: Int) {
        super.onRoomOnlineUserCountUpdate(roomID, count)
    }

    override fun onPublisherStateUpdate(streamID: String?, state: ZegoPublisherState?, errorCode: Int, extendedData: JSONObject?) {
        super.onPublisherStateUpdate(streamID, state, errorCode, extendedData)
        LoggerManager.getInstance().e("ZegoEventHandler onPublisherStateUpdate streamID = $streamID")
    }

    override fun onRoomStreamUpdate(roomID: String, updateType: ZegoUpdateType?, streamList: ArrayList<ZegoStream>?, extendedData: JSONObject?) {
        super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)
        LoggerManager.getInstance().e("ZegoEventHandler onRoomStreamUpdate updateType = $updateType")
        // Any updateType other than ADD, including null, is handled as a removal.
        if (updateType == ZegoUpdateType.ADD) {
            // 流加入
            if (!activity.mPlaying) {
                // 播放流
                activity.startPlayStream()
                // Setting the flag after starting means a second ADD, for example a second stream,
                // does not start playback again.
                activity.mPlaying = true
                activity.hideLiveCover()
                activity.hideLiveCoverBlur()
            }
        } else {
            LoggerManager.getInstance().e("ZegoEventHandler onRoomStreamUpdate 流删除 mPlaying ${activity.mPlaying}")
            if (activity.mPlaying) {
                // 停止播放流
                activity.stopPlayStream()
                // The blurred cover replaces the stopped video, and resetting the flag lets the
                // next ADD restart playback.
                activity.showLiveCoverBlur()
                activity.mPlaying = false
            }
        }
    }

    override fun onRemoteCameraStateUpdate(streamID: String?, state: ZegoRemoteDeviceState) {
        super.onRemoteCameraStateUpdate(streamID, state)
        LoggerManager.getInstance().e("ZegoEventHandler onRemoteCameraStateUpdate state = $state")
        // Only OPEN is the remote camera being on; DISABLE, MUTE and the rest show it off.
        if (state != ZegoRemoteDeviceState.OPEN) {
            activity.remoteEnableCamera(false)
        } else {
            activity.remoteEnableCamera(true)
        }
    }
}
