package com.galrirex.livechat

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import apiserver.ApiServer
import androidx.lifecycle.Observer
import com.galrirex.livechat.constant.AppConfig
import com.galrirex.livechat.net.request.AccountRequest
import com.galrirex.livechat.ui.activity.MainActivity
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quamelio.basemodule.net.result.DataResult
import com.tencent.imsdk.v2.IMServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * Runs the app in Robolectric as Android would: the manifest's launcher activity first, then every
 * activity the app starts, finishing and resuming them as their flags and finish() say. The main
 * looper's clock follows real time, so network answers and the app's timers interleave as on a
 * device. The app talks to a local [ApiServer] and the in-memory IM server, both fresh for each host.
 */
class AppHost {

    companion object {
        /** One API server per process: the app keeps the first base URL it is given. */
        private val sharedServer: ApiServer by lazy { ApiServer.start(0) }
    }

    val server = sharedServer

    val app: App get() = RuntimeEnvironment.getApplication() as App
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private var lastPump = System.nanoTime()

    init {
        if (System.getProperty("log") != null) ShadowLog.stream = System.out
        server.reset()
        IMServer.reset()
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

    private fun start(intent: Intent) {
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) closeAll()
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val index = controllers.indexOfFirst { it.get().javaClass.name == intent.component?.className }
            if (index >= 0) while (controllers.size > index) destroy(controllers.last())
        }
        controllers.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent)
        controllers.add(controller)
        controller.setup()
    }

    private fun destroy(controller: ActivityController<out Activity>) {
        val wasTop = controller == controllers.last()
        controllers.remove(controller)
        val activity = controller.get()
        if (!activity.isDestroyed) {
            if (wasTop) controller.pause()
            controller.stop().destroy()
        }
        if (wasTop) controllers.lastOrNull()?.restart()?.resume()
    }

    /** Runs what is due on the main looper and opens or closes activities; true when anything happened. */
    fun pump(): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        val now = System.nanoTime()
        val busy = !looper.isIdle
        looper.idleFor(Duration.ofNanos(now - lastPump))
        lastPump = now
        var changed = busy
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            start(next)
            changed = true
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

    /** Texts shown, window by window, the top-most first; editable fields show their hint when empty. */
    fun texts(): List<String> = windows().reversed().flatMap { window ->
        shownViews(window).filterIsInstance<TextView>().map {
            if (it is EditText && it.text.isEmpty()) it.hint?.toString().orEmpty() else it.text.toString()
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
        while (v != null && !v.isClickable) v = v.parent as? View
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
