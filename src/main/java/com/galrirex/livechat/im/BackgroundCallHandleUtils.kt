/*
 * Stores a VideoCallDataBean as JSON in MMKV and posts a notification naming the caller that opens
 * MainActivity when tapped. handleBackgroundCall runs both steps in that order, so the data is
 * already saved when the notification appears. One eagerly created instance is shared; the stored
 * data stays until clearBackgroundCallData overwrites it with an empty string. The notification
 * always uses one fixed ID, so a later call replaces the earlier notification and
 * removeBackgroundNotification cancels it.
 */
package com.galrirex.livechat.im

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quamelio.basemodule.mmkv.MMKVManager
import com.galrirex.livechat.App
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.VideoCallDataBean
import com.galrirex.livechat.constant.MMKVKey
import com.galrirex.livechat.ui.activity.MainActivity

class BackgroundCallHandleUtils private constructor() {

    /**
     * Created on first use from the application context, so it outlives any activity.
     */
    val mNotificatManager by lazy {
        NotificationManagerCompat.from(App.getInstance())
    }

    /**
     * Shared by notify and removeBackgroundNotification; changing it here keeps both in step.
     */
    private val mNotificationID = 0x10002
    private val mChannelId = "woochat_background_call" // 随便指定，保证全局唯一就行
    private val mChannelName = "Woochat background call" // 随便指定， 8.0+ 通道的名字，用户可见

    companion object {
        /**
         * Created when the companion loads; the private constructor leaves this as the only
         * instance.
         */
        private val mInstance = BackgroundCallHandleUtils()

        fun getInstance() = mInstance

        @get:JvmName("instance")
        val instance get() = mInstance
    }

    /**
     * 处理系统通话的消息
     */
    fun handleBackgroundCall(videoCallDataBean: VideoCallDataBean) {
        //保存通话数据
        saveBackgroundCallData(videoCallDataBean)
        // Saving comes first so that whatever the notification opens can already read the call
        // data.
        showBackgrondCallNotification(videoCallDataBean)
    }

    /**
     * 显示系统通话通知
     */
    private fun showBackgrondCallNotification(videoCallDataBean: VideoCallDataBean) {
        // NEW_TASK lets the activity start from a notification; CLEAR_TOP removes activities above
        // an existing MainActivity so it comes to the front.
        var intent = Intent(App.getInstance(), MainActivity::class.java)
        intent?.let {
            //从通知启动主界面
            it.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            )
        }
        val notification = createNotification(intent, videoCallDataBean)
        mNotificatManager.notify(mNotificationID, notification)
    }

    /**
     * 保存背景call数据
     *
     * @param videoCallDataBean
     */
    fun saveBackgroundCallData(videoCallDataBean: VideoCallDataBean) {
        // Each call overwrites the previous record, so only the latest call is kept.
        MMKVManager.getInstance()
            .putString(MMKVKey.KEY_BACKGROUND_CALL_DATA, Gson().toJson(videoCallDataBean))

    }


    /**
     * 获取背景call数据
     */
    fun getBackgroundCallData(): VideoCallDataBean? {
        var backgroundCallData =
            MMKVManager.getInstance().getString(MMKVKey.KEY_BACKGROUND_CALL_DATA)
        // An empty string, as written by clearBackgroundCallData, or a missing value yields null
        // instead of parsing.
        if (!TextUtils.isEmpty(backgroundCallData)) {
            val videoCallDataBean = Gson().fromJson<VideoCallDataBean?>(
                backgroundCallData,
                object : TypeToken<VideoCallDataBean?>() {}.type
            )
            return videoCallDataBean
        }
        return null
    }

    /**
     * 清除背景call数据
     */
    fun clearBackgroundCallData() {
        // Writes an empty string rather than removing the key; getBackgroundCallData treats it as
        // no data.
        MMKVManager.getInstance()
            .putString(MMKVKey.KEY_BACKGROUND_CALL_DATA, "")

    }

    /**
     * 清理所有的notify
     */
    fun removeNotification() {
        // Cancels every notification this app posted, not only the call notification.
        mNotificatManager.cancelAll()
    }

    /**
     * 清除单个通知栏消息
     */
    fun removeNotification(id: Int) {
        mNotificatManager.cancel(id)
    }


    /**
     * 清除系统通话的通知栏
     */
    fun removeBackgroundNotification() {
        mNotificatManager.cancel(mNotificationID)

    }

    //创建NotificationChannel
    private fun createNotificationChannel(
        channleId: String, //通知消息channelid
        channelName: String, //通知消息channelname
        level: Int//显示级别 IMPORTANCE_HIGH、IMPORTANCE_DEFAULT、IMPORTANCE_LOW
    ): String? {
        // Channels exist only from Android O; below that null is returned and the channel id
        // passed to the builder is ignored by the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager =
                App.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            //具体的创建
            val channel =
                NotificationChannel(channleId, channelName, level)
            // Public visibility shows the full call text on the lock screen, and the channel also
            // allows a launcher badge.
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.setShowBadge(true)
            manager.createNotificationChannel(channel)
            return channleId
        } else {
            return null
        }
    }

    /**
     * 创建通知体
     *
     * @param intent
     * @return
     */
    private fun createNotification(intent: Intent, videoCallDataBean: VideoCallDataBean): Notification {
        // Runs before every notification; creating a channel that already exists leaves its
        // user-changed importance unchanged, so the high level only applies the first time.
        createNotificationChannel(mChannelId, mChannelName, NotificationManager.IMPORTANCE_HIGH)
        //点击的意图ACTION是跳转到Intent
        val resultIntent = intent

        // The text is built from the caller's nickname between two emoji, and the title stays
        // fixed.
        val stringBuilder = StringBuilder().append("\uD83D\uDCDE ")
            .append(videoCallDataBean.targetUserInfo.nickName).append(" is calling you…\uD83E\uDD11")
        var contentText: String? = stringBuilder.toString()
        // Both branches build the same notification; only the PendingIntent flags differ, because
        // Android 12 and later require an explicit mutability flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // A fixed request code means each call reuses one PendingIntent, and UPDATE_CURRENT
            // refreshes it with the latest intent.
            var pendingIntent = PendingIntent.getActivity(
                App.getInstance(),
                10,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Auto-cancel removes the notification when tapped, and the post time is stamped as
            // the current moment.
            val notificaBuilder =
                NotificationCompat.Builder(App.getInstance(), mChannelId).setContentIntent(pendingIntent)
                    .setContentTitle("Calling...")
                    .setContentText(contentText)
                    .setSmallIcon(R.drawable.ic_notification_logo)
                    .setLargeIcon(
                        BitmapFactory.decodeResource(
                            App.getInstance().resources,
                            R.drawable.ic_notification_logo
                        )
                    )
                    .setAutoCancel(true).setWhen(System.currentTimeMillis()).build()
            return notificaBuilder
        } else {
            var pendingIntent = PendingIntent.getActivity(
                App.getInstance(),
                10,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notificaBuilder =
                NotificationCompat.Builder(App.getInstance(), mChannelId).setContentIntent(pendingIntent)
                    .setContentTitle("Calling...")
                    .setContentText(contentText)
                    .setSmallIcon(R.drawable.ic_notification_logo)
                    .setLargeIcon(
                        BitmapFactory.decodeResource(
                            App.getInstance().resources,
                            R.drawable.ic_notification_logo
                        )
                    )
                    .setAutoCancel(true).setWhen(System.currentTimeMillis()).build()
            return notificaBuilder
        }
    }
}
