/*
 * Shared helpers for the chat tests: sign-in that saves a session, one IM manager for the whole
 * run, a teardown that ends every open screen and lets pending work finish, and a polling wait.
 * Waiting drives the paused main looper by hand, idling it and sleeping 20 ms between checks,
 * because the IM client and the requests answer from other threads. login must run before a screen
 * that needs the session, and endTest after every test so no screen or pending request carries
 * into the next.
 */
package com.welvidor.rongim

import android.app.Activity
import android.content.Context
import android.os.Looper
import api.ApiRequests
import app.im.RongIMGlobalManager
import app.imuser.IMUserRepository
import chatroom.ChatRoomDataSource
import chatroom.ChatRoomViewModel2
import com.welvidor.rongim.message.CustomNotificationHelper
import kotlinx.coroutines.MainScope
import app.error.BaseErrorObserver
import app.http.RtHttp
import app.ivp.UserSession
import org.json.JSONObject
import org.junit.Assert.assertTrue
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/** Sign-in and waiting for the chat tests (the IM client and the requests work on their own threads). */
object ImTestSupport {

    /** Password login through the app's open API, kept as the session. */
    fun login(account: String, password: String) {
        // reply is read right after subscribe returns, so the request must answer on this thread
        // before then; otherwise the !! below throws.
        var reply: JSONObject? = null
        RtHttp.getInstance().setObservable(
            ApiRequests.observeCode(mapOf("account" to account, "password" to password, "loginToken" to ""), 1002),
        ).subscribe(object : BaseErrorObserver<JSONObject>() {
            override fun onNext(json: JSONObject) {
                reply = json
            }
        })
        // The account and password are stored with the reply as the session the screens read.
        UserSession.saveUserSession(reply!!, account, password, "", 1)
        // The double-tap guard is process-wide while each test's clock starts over: a tap of
        // another id lets the test's first tap through.
        app.core.DoubleClickGuard.isFastDoubleClick(Int.MIN_VALUE)
    }

    /** One IM manager for the tests that set the IM client up as the start does (RongIMGlobalManager.init). */
    private val imManager by lazy {
        // Created once, on first use, and kept for every test in the process, since the object
        // outlives each test's application.
        RongIMGlobalManager(ChatRoomViewModel2(MainScope(), ChatRoomDataSource()), IMUserRepository(), CustomNotificationHelper())
    }

    /** The IM client at the app's server, as the splash sets it up. */
    fun initIm(context: Context) = imManager.init(context)

    /**
     * Ends what a test leaves running: the screens it opened are destroyed (their lists and
     * listeners would go on answering IM events in the next test) and the IM client signs out.
     */
    fun endTest() {
        // Signed out first, so IM events stop before the screens are ended.
        io.rong.imlib.RongIMClient.getInstance().logout()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        // Stops as ActivityController.stop does (Instrumentation.callActivityOnStop calls onStop alone).
        val performStop = Activity::class.java.getDeclaredMethod("performStop", Boolean::class.javaPrimitiveType, String::class.java)
            .apply { isAccessible = true }
        // The stages run from most to least active, so each screen gets only the calls it still
        // needs: a resumed one is paused, stopped and destroyed, a stopped or created one only
        // destroyed.
        for (stage in listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED)) {
            // A copy, since the calls below move screens between stages while the loop runs.
            for (activity in monitor.getActivitiesInStage(stage).toList()) {
                if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(activity)
                // The hidden performStop is called through reflection with true and a reason, as
                // the stop step of Robolectric's own controller does.
                if (stage == Stage.RESUMED || stage == Stage.PAUSED || stage == Stage.STARTED) performStop.invoke(activity, true, "test end")
                instrumentation.callActivityOnDestroy(activity)
            }
        }
        // What the screens posted as they ended runs now, not dropped with the test's looper
        // (Compose's dispatcher would wait for it in later tests), and what they asked of the
        // server is answered before the next test begins.
        val server = StubServer.current()
        // The wait is capped at 3 seconds, even if the server is never quiet.
        val end = System.currentTimeMillis() + 3000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (server != null && !server.quietFor(150) && System.currentTimeMillis() < end)
    }

    /** Runs the main looper until the condition holds. */
    fun await(condition: () -> Boolean) {
        // Up to 15 seconds of wall time, counted from the first check.
        val end = System.currentTimeMillis() + 15000
        // The condition is checked before idling, so one that already holds returns at once
        // without running the looper.
        while (!condition()) {
            // Fails the test with "timed out" once the deadline has passed.
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Runs the main looper's due tasks, where replies from the other threads are
            // delivered.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
