package com.galrirex.livechat

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Service
import android.content.ContentProvider
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import apiserver.ApiServer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import com.galrirex.livechat.constant.AppConfig
import com.galrirex.livechat.net.request.AccountRequest
import com.galrirex.livechat.net.request.VideoCallRequest
import com.galrirex.livechat.ui.activity.MainActivity
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.luck.picture.lib.utils.DoubleUtils
import com.quamelio.basemodule.net.result.DataResult
import com.tencent.imsdk.v2.IMServer
import im.zego.zegoexpress.ZegoExpressEngine
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Runs the app in Robolectric as Android would: the manifest's launcher activity first, then every
 * activity the app starts, finishing and resuming them as their flags and finish() say. The main
 * looper's clock follows real time, so network answers and the app's timers interleave as on a
 * device. The app talks to a local [ApiServer] and the in-memory IM server, both fresh for each host.
 * As a test rule it closes the app's screens when the test ends, as the process would end with them.
 */
class AppHost : TestRule {

    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() = try {
            base.evaluate()
        } finally {
            closeAll()
        }
    }

    companion object {
        /** One API server per process: the app keeps the first base URL it is given. */
        private val sharedServer: ApiServer by lazy { ApiServer.start(0) }
    }

    val server = sharedServer

    val app: App get() = RuntimeEnvironment.getApplication() as App
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val serviceControllers = mutableListOf<ServiceController<out Service>>()
    private var lastPump = System.nanoTime()
    /** RxJava's timers (its computation scheduler) keep the main looper's clock, so advance() moves them too. */
    private val rxClock = TestScheduler().also { clock -> RxJavaPlugins.setComputationSchedulerHandler { clock } }
    private val imClients = mutableMapOf<String, V2TIMManager>()

    init {
        if (System.getProperty("log") != null) ShadowLog.stream = System.out
        server.reset()
        IMServer.reset()
        ZegoExpressEngine.reset()
        // The picture selector drops a second open within 600 ms of the last by the clock, which starts over each test.
        ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", 0L)
        // ProcessLifecycleOwner and androidx.startup outlive the test's application here: they start over, as in
        // a new process (the startup provider created below attaches the owner to this application).
        ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
        with(ProcessLifecycleOwner.get()) {
            (lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
            ReflectionHelpers.setField(this, "mStartedCounter", 0)
            ReflectionHelpers.setField(this, "mResumedCounter", 0)
            ReflectionHelpers.setField(this, "mPauseSent", true)
            ReflectionHelpers.setField(this, "mStopSent", true)
        }
        // Animations off, as a device's developer options allow: Robolectric plays an endless one twice
        // within one idle, moving the clock 6 s past the app's timers at once.
        ReflectionHelpers.callStaticMethod<Unit>(ValueAnimator::class.java, "setDurationScale", ClassParameter.from(Float::class.javaPrimitiveType, 0f))
        // Every sound plays, a minute long; Robolectric knows none by default.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        AppConfig.mBaseUrl = server.baseUrl()
        AppConfig.mTranslateUrl = server.baseUrl()
        // A device online over Wi-Fi: Robolectric's default network has no capabilities.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        // Android creates the manifest's content providers at process start (androidx.startup,
        // the Facebook SDK's init); Robolectric leaves that to the test.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /** The activity on top, null when none is open. */
    val activity: Activity? get() = controllers.lastOrNull()?.get()

    /** The app's services that are running. */
    val services: List<Service> get() = serviceControllers.map { it.get() }

    /** Runs one of the app's requests and waits for its result. */
    fun <T> result(liveData: UnPeekLiveData<DataResult<T>>, request: () -> Unit): DataResult<T> {
        var result: DataResult<T>? = null
        val observer = Observer<DataResult<T>> { result = it }
        liveData.observeForever(observer)
        request()
        waitFor("a reply") { result != null }
        liveData.removeObserver(observer)
        return result!!
    }

    /**
     * A returning guest: logs in through the app's own request (which saves the session), fills in
     * the profile, then starts the app, which replays the session to the main screen.
     */
    fun signedIn(registerId: String = "device-1", coins: Int = 0): AppHost {
        val account = AccountRequest()
        val user = result(account.loginResult) { account.login(0, 3, registerId) }.data!!
        result(account.updateUserInfoResult) { account.updateUserInfo(0, listOf(1L), 1, 25, null, "Tester") }
        if (coins > 0) server.addCoins(user.id, coins)
        launch()
        waitFor("the main screen") { activity is MainActivity }
        return this
    }

    /**
     * Another IM user sends the signed-in user a text, or with custom = true that custom data; an anchor
     * ("anchor-<id>") has the name and avatar the API server gives it.
     */
    fun imSend(fromUserId: String, text: String, custom: Boolean = false): AppHost {
        val manager = imClient(fromUserId).messageManager
        val message = if (custom) manager.createCustomMessage(text.toByteArray(), null, null) else manager.createTextMessage(text)
        manager.sendMessage(message, app.mShareViewModel.userDetailsLiveData.value!!.imAccount, null, 0, false, null, null)
        return settle()
    }

    /** Another IM user's client (logged in on first use); an anchor has the name and avatar the API server gives it. */
    fun imClient(userId: String): V2TIMManager = imClients.getOrPut(userId) {
        server.anchors().find { it.imAccount == userId }?.let { IMServer.setProfile(userId, it.nickname, it.avatar, null) }
        IMServer.client(userId)
    }

    /** The messages between another IM user and the signed-in user, as that user's client has them, oldest first. */
    fun imHistory(userId: String): List<V2TIMMessage> {
        var messages: List<V2TIMMessage>? = null
        imClient(userId).messageManager.getC2CHistoryMessageList(app.mShareViewModel.userDetailsLiveData.value!!.imAccount,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(result: List<V2TIMMessage>) { messages = result }
                override fun onError(code: Int, desc: String?) = error("history: $desc")
            })
        waitFor("the IM history") { messages != null }
        return messages!!
    }

    /** The signed-in user's call with that anchor, made and ended through the app's own requests (needs the coins). */
    fun call(anchorId: Long): AppHost {
        val calls = VideoCallRequest()
        val room = result(calls.roomNameResult) { calls.createRoom(anchorId, app.mShareViewModel.userDetailsLiveData.value!!.id) }
        result(calls.stop1v1LiveResult) { calls.stop1V1Live(room.data!!.roomId, 1) }
        return this
    }

    /** The device's media store and camera app, as the picture selector uses them; the user allows both. */
    fun allowPhotos(): AppHost {
        Robolectric.buildContentProvider(MediaStoreFake::class.java).create("media")
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        return this
    }

    /** The user takes a photo (a blue square) in the camera app the app opened; it is saved where the app asked. */
    fun takePhoto(): AppHost {
        val request = outside.last { it.action == MediaStore.ACTION_IMAGE_CAPTURE }
        app.contentResolver.openOutputStream(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        return settle()
    }

    fun launch(): AppHost {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        start(main.setClassName(app, launcher.name))
        return settle()
    }

    /** Closes every activity, as when the process is left; the app's saved state stays. */
    fun closeAll(): AppHost {
        while (controllers.isNotEmpty()) destroy(controllers.last())
        return this
    }

    /** Intents for other apps (the camera, a browser), which the host does not open; a test may answer them. */
    val outside = mutableListOf<Intent>()

    private fun start(intent: Intent) {
        if (intent.component == null) {
            outside += intent
            return
        }
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) closeAll()
        val index = if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) controllers.indexOfFirst { it.get().javaClass.name == intent.component?.className } else -1
        // The activities cleared off the top go without the one below them coming back first (it stays stopped).
        if (index >= 0) while (controllers.size > index) destroy(controllers.last(), resumeNext = false)
        else controllers.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent)
        controllers.add(controller)
        controller.setup()
    }

    private fun destroy(controller: ActivityController<out Activity>, resumeNext: Boolean = true) {
        val wasTop = controller == controllers.last()
        controllers.remove(controller)
        val activity = controller.get()
        if (!activity.isDestroyed) {
            if (wasTop) controller.pause()
            controller.stop().destroy()
        }
        // Android removes the windows a destroyed activity left open (its dialogs).
        ReflectionHelpers.callInstanceMethod<IBinder?>(activity, "getActivityToken")?.let {
            ReflectionHelpers.callInstanceMethod<Unit>(WindowManagerGlobal.getInstance(), "closeAll",
                ClassParameter.from(IBinder::class.java, it), ClassParameter.from(String::class.java, null), ClassParameter.from(String::class.java, null))
        }
        if (wasTop && resumeNext) controllers.lastOrNull()?.restart()?.resume()
    }

    /** Runs what is due on the main looper and opens or closes activities; true when anything happened. */
    fun pump(): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        val now = System.nanoTime()
        val busy = !looper.isIdle
        looper.idleFor(Duration.ofNanos(now - lastPump))
        rxClock.advanceTimeTo(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS)
        lastPump = now
        var changed = busy
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            start(next)
            changed = true
        }
        while (true) {
            val next = shadowOf(app).nextStartedService ?: break
            if (serviceControllers.none { it.get().javaClass.name == next.component?.className }) {
                @Suppress("UNCHECKED_CAST")
                serviceControllers += Robolectric.buildService(Class.forName(next.component!!.className) as Class<Service>, next).create().startCommand(0, 1)
                changed = true
            }
        }
        while (true) {
            val stopped = shadowOf(app).nextStoppedService ?: break
            serviceControllers.filter { it.get().javaClass.name == stopped.component?.className }.forEach { it.destroy(); serviceControllers.remove(it) }
        }
        controllers.filter { it.get().isFinishing || it.get().isDestroyed }.forEach {
            destroy(it)
            changed = true
        }
        return changed
    }

    /** Pumps until nothing has happened for quietMs, or maxMs have passed. */
    fun settle(quietMs: Long = 400, maxMs: Long = 8000): AppHost {
        val end = System.currentTimeMillis() + maxMs
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            if (pump()) quietSince = System.currentTimeMillis()
            if (System.currentTimeMillis() - quietSince >= quietMs) break
            Thread.sleep(10)
        }
        return this
    }

    /** Pumps until the condition holds; fails after timeoutMs. */
    fun waitFor(what: String, timeoutMs: Long = 10000, condition: () -> Boolean): AppHost {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; screen: ${screen()}" }
            pump()
            Thread.sleep(10)
        }
        return this
    }

    /** Moves the main looper's clock on, running what falls due (time-outs, count-downs). */
    fun advance(duration: Duration): AppHost {
        shadowOf(Looper.getMainLooper()).idleFor(duration)
        return settle()
    }

    /** Leaves the app as the home key does: its top activity stops, and the process notices 700 ms later. */
    fun background(): AppHost {
        controllers.lastOrNull()?.pause()?.stop()
        return advance(Duration.ofSeconds(1))
    }

    /** Returns to the app left by [background]. */
    fun foreground(): AppHost {
        controllers.lastOrNull()?.restart()?.resume()
        return settle()
    }

    inline fun <reified T : Activity> waitForActivity(timeoutMs: Long = 10000): T {
        waitFor(T::class.java.simpleName, timeoutMs) { activity is T }
        return activity as T
    }

    /** Root views of the top activity's window and the dialogs and popups over it, the top-most last. */
    fun windows(): List<View> {
        val views = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        val top = views.indexOf(activity?.window?.decorView)
        return views.drop(maxOf(top, 0)).filter { it.isShown }
    }

    private fun shownViews(root: View): Sequence<View> = sequence {
        if (!root.isShown) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(shownViews(root.getChildAt(i)))
    }

    /**
     * Texts shown, window by window, the top-most first; editable fields show their hint when empty, and a
     * picker its selected value (Robolectric keeps the values it displays off its text field).
     */
    fun texts(): List<String> = windows().reversed().flatMap { window ->
        shownViews(window).filterIsInstance<TextView>().map {
            val picker = it.parent as? NumberPicker
            when {
                picker?.displayedValues != null -> picker.displayedValues[picker.value - picker.minValue]
                it is EditText && it.text.isEmpty() -> it.hint?.toString().orEmpty()
                else -> it.text.toString()
            }
        }.filter { it.isNotBlank() }.toList()
    }

    fun screen(): String = "${activity?.javaClass?.simpleName}: " + texts().joinToString(" | ") +
            (ShadowToast.getTextOfLatestToast()?.let { "  [toast: $it]" } ?: "")

    fun shows(text: String) = texts().any { it.contains(text) }

    /** The shown view with this id name, searching the top-most window first. */
    fun view(idName: String): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        return windows().reversed().firstNotNullOfOrNull { window -> shownViews(window).firstOrNull { it.id == id } }
            ?: error("no view $idName shown; screen: ${screen()}")
    }

    /** Taps the shown text (or the clickable view holding it), as a user would. */
    fun tap(text: String): AppHost {
        val target = windows().reversed().firstNotNullOfOrNull { window ->
            shownViews(window).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
                ?: shownViews(window).filterIsInstance<TextView>().firstOrNull { it.text.contains(text) }
        } ?: error("no \"$text\" shown; screen: ${screen()}")
        click(target)
        return settle()
    }

    fun tapId(idName: String): AppHost {
        click(view(idName))
        return settle()
    }

    private fun click(view: View) {
        var v: View? = view
        while (v != null && !v.isClickable) {
            // A row of a list or grid is tapped through its AdapterView.
            (v.parent as? AdapterView<*>)?.let { it.performItemClick(v, it.getPositionForView(v), 0); return }
            v = v.parent as? View
        }
        checkNotNull(v) { "nothing clickable at $view" }.performClick()
    }

    fun type(idName: String, text: String): AppHost {
        (view(idName) as EditText).setText(text)
        return settle()
    }

    fun back(): AppHost {
        activity?.onBackPressed()
        return settle()
    }
}
