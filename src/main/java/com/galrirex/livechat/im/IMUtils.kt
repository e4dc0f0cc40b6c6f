/*
 * Wraps the Tencent IM SDK behind one shared instance. It attaches the SDK, message and signaling
 * listeners, registers two custom message types with the chat UI, logs users in and out, and sends
 * text or prebuilt messages to one user or a group. login calls init on first use, and init maps
 * each business id to its bean and view holder. All four send methods funnel into
 * sendV2TIMMessage, which relays SDK callbacks to an optional IMUtilSendMessageCallback.
 */
package com.galrirex.livechat.im

import com.quamelio.basemodule.logger.LoggerManager
import com.galrirex.livechat.App
import com.galrirex.livechat.im.ui.chat.custom.IMCustomGiftMessageHolder
import com.galrirex.livechat.im.ui.chat.custom.IMCustomVideoCallDurationMessageHolder
import com.galrirex.livechat.im.ui.chat.custom.bean.CustomGiftMessageBean
import com.galrirex.livechat.im.ui.chat.custom.bean.CustomVideoCallDurationMessageBean
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.classicui.ClassicUIService
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageBaseHolder
import java.lang.reflect.Method

class IMUtils {

    /**
     * Returns the same lazily created listener that init registers with the signaling manager, not
     * a fresh one.
     */
    val signalingListener: MyV2TIMSignalingListener
        get() = mMyV2TIMSignalingListener

    private val mMyIMSDKListener by lazy { MyIMSDKListener() }

    private val mMyV2TIMAdvancedMsgListener by lazy { MyV2TIMAdvancedMsgListener() }

    private val mMyV2TIMSignalingListener by lazy { MyV2TIMSignalingListener() }

    /**
     * Set only by init and cleared by logout; login reads it to decide whether listeners and
     * custom types must be set up again.
     */
    private var mInited = false

    val isInited get() = mInited

    private fun addIMEventListener() {
        // Removing first keeps repeated init calls from attaching a listener twice. It also
        // empties the custom receive listener list, so listeners added before an init are dropped.
        removeIMEventListener()
        V2TIMManager.getInstance().addIMSDKListener(mMyIMSDKListener)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mMyV2TIMAdvancedMsgListener)
        V2TIMManager.getSignalingManager().addSignalingListener(mMyV2TIMSignalingListener)
    }

    private fun removeIMEventListener() {
        V2TIMManager.getInstance().removeIMSDKListener(mMyIMSDKListener)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mMyV2TIMAdvancedMsgListener)
        V2TIMManager.getSignalingManager().removeSignalingListener(mMyV2TIMSignalingListener)
        mMyV2TIMAdvancedMsgListener.clear()
    }

    fun addCustomMessageReceiveListener(listener: MyV2TIMAdvancedMsgListener.CustomMessageReceiveListener) {
        mMyV2TIMAdvancedMsgListener.addMessageReceiveListener(listener)
    }

    fun removeMessageReceiveListener(listener: MyV2TIMAdvancedMsgListener.CustomMessageReceiveListener) {
        mMyV2TIMAdvancedMsgListener.removeMessageReceiveListener(listener)
    }

    private fun registerCustomMessage() {
        // 注册自定义消息
        addCustomMessageType(
            "custom_gift",
            CustomGiftMessageBean::class.java,
            IMCustomGiftMessageHolder::class.java,
        )
        addCustomMessageType(
            "video_call_duration",
            CustomVideoCallDurationMessageBean::class.java,
            IMCustomVideoCallDurationMessageHolder::class.java,
        )
    }

    /**
     * Registers the business id with the chat service through reflection, then maps the bean to
     * its holder. A failure in the first step is only printed, and the mapping is still attempted.
     */
    private fun addCustomMessageType(
        businessId: String,
        beanClass: Class<out TUIMessageBean>,
        holderClass: Class<out MessageBaseHolder>,
    ) {
        /**
         * 添加自定义消息类型
         */
        try {
            // getDeclaredMethod searches only methods declared on the runtime class itself, not
            // inherited ones, and needs the exact parameter types String and Class.
            val addCustomMessageType: Method =
                TUIChatService.getInstance().javaClass.getDeclaredMethod(
                    "addCustomMessageType",
                    String::class.java,
                    Class::class.java
                )
            addCustomMessageType.isAccessible = true
            addCustomMessageType.invoke(TUIChatService.getInstance(), businessId, beanClass)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        /**
         * 添加自定义消息的返回类型
         */
        addMessageTypeLayoutMapping(beanClass, holderClass)
    }

    private fun addMessageTypeLayoutMapping(
        beanClass: Class<out TUIMessageBean>,
        holderClass: Class<out MessageBaseHolder>,
    ) {
        // Uses the same reflective pattern against the classic UI service to record which
        // MessageBaseHolder draws each bean class. Lookup or invocation errors are printed and
        // swallowed, so a missing mapping fails silently.
        try {
            val addCustomMessageType: Method =
                ClassicUIService.getInstance().javaClass.getDeclaredMethod(
                    "addMessageType",
                    Class::class.java,
                    Class::class.java
                )
            addCustomMessageType.isAccessible = true
            addCustomMessageType.invoke(ClassicUIService.getInstance(), beanClass, holderClass)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * mInited is set last, so if attaching listeners throws, the flag stays false and the next
     * login retries init.
     */
    fun init() {
        addIMEventListener()
        registerCustomMessage()
        mInited = true
    }

    /**
     * Asks TUILogin on every read rather than caching, so it reflects logins and logouts made
     * elsewhere.
     */
    val isLogined get() = TUILogin.isUserLogined()

    /**
     * Runs init when needed, then logs in only if TUILogin reports no logged-in user; in that
     * short-circuit the given ids and signature are not used.
     */
    fun login(imUserMark: String, userSign: String, callback: TUICallback?) {
        if (!mInited) {
            init()
        }
        // 如果用户已经登录 就直接回调
        if (isLogined) {
            callback?.onSuccess()
            return
        }
        // The application context is used for the SDK.
        TUILogin.login(App.instance, IM_SDK_APP_ID, imUserMark, userSign,
            object : TUICallback() {
                override fun onSuccess() {
                    LoggerManager.instance.e("IMUtils login success")
                    callback?.onSuccess()
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    callback?.onError(errorCode, errorMessage)
                }
            })
    }

    fun logout() {
        // Clearing the flag means the next login runs init again, which detaches and reattaches
        // the listeners; the logout result is ignored.
        mInited = false
        TUILogin.logout(object : TUICallback() {
            override fun onSuccess() {}

            override fun onError(errorCode: Int, errorMessage: String) {}
        })
    }

    /**
     * 发送C2C文本消息
     * @param imUserMark 用户id
     * @param text 需要发送的文本消息内容
     * @param onlineUserOnly 是否只针对 C2C 在线用户发送消息
     * @param callback
     */
    fun sendC2CTextMessage(
        imUserMark: String,
        text: String,
        onlineUserOnly: Boolean = false,
        callback: IMUtilSendMessageCallback?,
    ) {
        val v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(text)
        sendC2CMessage(imUserMark, v2TIMMessage, onlineUserOnly, callback)
    }

    fun sendGroupTextMessage(
        groupId: String,
        text: String,
        onlineUserOnly: Boolean = false,
        callback: IMUtilSendMessageCallback?,
    ) {
        val v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(text)
        sendGroupMessage(groupId, v2TIMMessage, onlineUserOnly, callback)
    }

    /**
     * Passes the user id as receiver and null as group id. sendGroupMessage does the reverse, so
     * each send targets exactly one of the two.
     */
    fun sendC2CMessage(
        imUserMark: String,
        v2TIMMessage: V2TIMMessage,
        onlineUserOnly: Boolean = false,
        callback: IMUtilSendMessageCallback?,
    ) {
        sendV2TIMMessage(v2TIMMessage, imUserMark, null, onlineUserOnly, callback)
    }

    fun sendGroupMessage(
        groupId: String,
        v2TIMMessage: V2TIMMessage,
        onlineUserOnly: Boolean = false,
        callback: IMUtilSendMessageCallback?,
    ) {
        sendV2TIMMessage(v2TIMMessage, null, groupId, onlineUserOnly, callback)
    }

    /**
     * Calls the SDK's sendMessage with priority 0 and no offline push info. Each callback is
     * relayed unchanged when callback is not null, so a null callback makes the send
     * fire-and-forget.
     */
    private fun sendV2TIMMessage(
        v2TIMMessage: V2TIMMessage,
        imUserMark: String?,
        groupId: String?,
        onlineUserOnly: Boolean = false,
        callback: IMUtilSendMessageCallback?,
    ) {
        V2TIMManager.getMessageManager().sendMessage(
            v2TIMMessage, imUserMark, groupId, 0,
            onlineUserOnly, null, object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {
                    callback?.onProgress(progress)
                }

                override fun onSuccess(message: V2TIMMessage) {
                    callback?.onSuccess(message)
                }

                override fun onError(code: Int, desc: String) {
                    callback?.onError(code, desc)
                }
            }
        )
    }

    interface IMUtilSendMessageCallback {
        fun onSuccess(message: V2TIMMessage)

        fun onError(code: Int, desc: String)

        /**
         * Has an empty default body, so implementers need to handle only success and error.
         */
        fun onProgress(progress: Int) {}
    }

    companion object {

        private const val TAG = "IMUtils"

        // IM SDKAppID placeholder
        private const val IM_SDK_APP_ID = 0

        /**
         * Created eagerly with the companion and never reassigned in this code, so every caller
         * shares one set of listeners and one mInited flag.
         */
        private var mInstance = IMUtils()

        val instance: IMUtils
            get() = mInstance

        /**
         * The property instance already compiles to a JVM getter named getInstance. This function
         * is renamed obtainInstance for Java callers to avoid a clashing signature, while Kotlin
         * callers still write getInstance().
         */
        @JvmName("obtainInstance")
        fun getInstance() = instance
    }

    var mOnCalling = false

}
