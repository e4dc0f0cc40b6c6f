/*
 * A foreground service plays a looping ringtone, with optional vibration, when EventBus events ask
 * for it. onCreate registers on the bus and goes foreground immediately with a high-importance
 * notification. Each RingtoneDataBean posted after that starts or stops playback on the main
 * thread. mIsPlaying guards both directions, so repeated start or stop events do nothing.
 * onDestroy unregisters, stops playback and clears notifications before leaving the foreground
 * state.
 */
package com.galrirex.livechat.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.RingtoneDataBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RingtoneForgroundService : Service() {
    companion object {
        const val RINGTONE_SERVICE_NOTIFICATION = 0x10001
        private const val mChannelId = "woochat_forground"
        private const val mChannelName = "Woochat ringtone service"
    }

    /**
     * Set before any media work, so a second start event that arrives while the first is active
     * returns early.
     */
    private var mIsPlaying = false
    private var mMediaPlayer: MediaPlayer? = null
    private val mVibrator: Vibrator by lazy {
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        val notification = createNotification()
        // These flags are OR-ed onto the built notification so the user cannot swipe it away while
        // the service runs.
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
        notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
        notification.flags = notification.flags or Notification.FLAG_FOREGROUND_SERVICE

        // The ongoing notification is shown with this fixed id.
        startForeground(RINGTONE_SERVICE_NOTIFICATION, notification)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Nothing can stop a ringtone once the service no longer hears the bus.
        stopPlayRingtone()
        removeNotification()
        stopForeground(true)
        super.onDestroy()
    }

    /**
     * MAIN delivery keeps MediaPlayer and mIsPlaying on one thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRingtoneEvent(ringtoneDataBean: RingtoneDataBean) {
        when (ringtoneDataBean.isPlay) {
            true -> startPlayRingtone(ringtoneDataBean)
            else -> stopPlayRingtone()
        }
    }

    private fun startPlayRingtone(ringtoneDataBean: RingtoneDataBean) {
        when (mIsPlaying) {
            true -> return
            else -> mIsPlaying = true
        }

        try {
            mMediaPlayer = MediaPlayer.create(this, R.raw.calling_notice)
            mMediaPlayer!!.isLooping = true
            mMediaPlayer!!.start()

            when(ringtoneDataBean.vibration) {
                // The pattern waits 1000 ms, then vibrates for 1000 ms. Repeat index 0 loops it
                // from the start until mVibrator.cancel() in stopPlayRingtone.
                true -> mVibrator.vibrate(longArrayOf(1000, 1000), 0)
                false -> {}
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The player is stopped, reset, released and set to null, so the next start creates a fresh
     * instance from the raw resource.
     */
    private fun stopPlayRingtone() {
        when (mIsPlaying) {
            true -> mIsPlaying = false
            else -> return
        }

        mVibrator.cancel()
        mMediaPlayer?.apply {
            this.stop()
            this.reset()
            this.release()
        }
        mMediaPlayer = null
    }

    private fun removeNotification() {
        // cancelAll clears every notification this app has shown, not only the service's own.
        NotificationManagerCompat.from(this).cancelAll()
    }

    private fun createNotificationChannel(
        channleId: String,
        channelName: String,
        level: Int
    ): String? {
        // Notification channels exist only from API 26. Below that, the builder ignores the
        // channel id and this returns null.
        if (Build.VERSION.SDK_INT >= 26) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                createNotificationChannel(NotificationChannel(channleId, channelName, level).apply {
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                })
                return channleId
            }
        } else {
            return null
        }
    }

    private fun createNotification(): Notification {
        createNotificationChannel(mChannelId, mChannelName, NotificationManager.IMPORTANCE_HIGH)
        return NotificationCompat.Builder(this, mChannelId)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.sky_live_chat_is_running))
            .setSmallIcon(R.mipmap.ic_app_launcher)
            .setWhen(System.currentTimeMillis())
            .build()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // ignored because all control goes through the bus.
        return START_STICKY
    }
}
