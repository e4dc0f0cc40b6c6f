package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.galrirex.livechat.bean.LiveRoomBean

/**
 * 直播间
 */
class LiveRoomActivity : AppCompatActivity() {

    companion object {
        /** True while a live room is open; the splash resets it, calls are routed by it. */
        @JvmField
        var sLiving = false

        fun getSLiving() = sLiving

        private const val PARAM_LIVE_ROOM = "param_live_room"

        fun startLiveRoomActivity(context: Context, liveRoomBean: LiveRoomBean) {
            context.startActivity(Intent(context, LiveRoomActivity::class.java).putExtra(PARAM_LIVE_ROOM, liveRoomBean))
        }
    }
}
