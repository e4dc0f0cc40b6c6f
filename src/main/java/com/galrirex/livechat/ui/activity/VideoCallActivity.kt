package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.galrirex.livechat.bean.VideoCallDataBean

/**
 * 视频通话
 */
class VideoCallActivity : AppCompatActivity() {

    companion object {
        private const val PARAM_DATA = "param_data"
        private const val PARAM_CALL_IN = "param_call_in"
        private const val PARAM_FROM_SDK = "param_from_sdk"
        private const val PARAM_FROM_MATCH = "param_from_match"

        /**
         * outGoingCall is true for an incoming call (MyV2TIMSignalingListener), false for a call
         * this user places.
         */
        fun startVideoCallActivity(
            context: Context,
            data: VideoCallDataBean,
            outGoingCall: Boolean,
            fromSdk: Boolean = false,
            fromMatch: Boolean = false
        ) {
            context.startActivity(getIntent(context, data, outGoingCall, fromSdk, fromMatch))
        }

        /**
         * Opens the call screen from the application context, so it starts a new task.
         */
        fun startVideoCallActivityFromApplication(context: Context, data: VideoCallDataBean, callIn: Boolean) {
            context.startActivity(getIntent(context, data, callIn, false, false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        private fun getIntent(
            context: Context,
            data: VideoCallDataBean,
            callIn: Boolean,
            fromSdk: Boolean,
            fromMatch: Boolean
        ) = Intent(context, VideoCallActivity::class.java)
            .putExtra(PARAM_DATA, data)
            .putExtra(PARAM_CALL_IN, callIn)
            .putExtra(PARAM_FROM_SDK, fromSdk)
            .putExtra(PARAM_FROM_MATCH, fromMatch)
    }
}
