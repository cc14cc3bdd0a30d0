/*
 * Checks that the nearby page, opened for a signed-in account whose city holds no other users,
 * ends with an empty list in both its view model and its RecyclerView adapter, and that the back
 * button finishes the activity. setUp must keep its order: the application is registered, toasts
 * are reset, StubServer starts, an empty User is set, and then the login reply is saved into
 * UserSession so the activity's requests carry a session. tearDown stops the server, so each test
 * starts on fresh server state.
 */
package com.welvidor.rongim.nearby

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import api.ApiRequests
import app.core.AppUtils
import app.core.ToastUtil
import app.error.BaseErrorObserver
import app.http.RtHttp
import app.ivp.UserSession
import com.welvidor.ivp.core.data.User
import com.welvidor.rongim.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import viewmodel.NearbyViewModel

/**
 * The IM nearby page against the server stand-in, signed in as ajie (Shanghai, nobody else there).
 */
@RunWith(RobolectricTestRunner::class)
class NearbyListActivityTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
        UserSession.setCurrentUser(User())
        var reply: JSONObject? = null
        val login = mapOf("account" to "ajie", "password" to "abc12345", "loginToken" to "")
        // The reply is captured in onNext. The reply!! below holds only if this observable
        // delivers before subscribe returns, so a failed or asynchronous login makes setUp throw.
        RtHttp.getInstance().setObservable(ApiRequests.observeCode(login, 1002))
            .subscribe(object : BaseErrorObserver<JSONObject>() {
                override fun onNext(json: JSONObject) {
                    reply = json
                }
            })
        UserSession.saveUserSession(reply!!, "ajie", "abc12345", "", 1)
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun emptyNearbyListAndBackCloses() {
        val activity = Robolectric.buildActivity(NearbyListActivity::class.java).setup().get()
        // Fifty rounds of idling the main looper with a 10 ms sleep, about half a second, let
        // replies from background threads post back. There is no early exit, so the loop always
        // runs the full count.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The server answered with nobody in the user's city.
        assertEquals(emptyList<Any>(), ViewModelProvider(activity)[NearbyViewModel::class.java].nearbyUsers.value)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter!! requires the activity to have set an adapter during setup, even when there
        // are no rows.
        assertEquals(0, list.adapter!!.itemCount)

        // The activity is checked right after the click, so the back button must call finish
        // synchronously for isFinishing to be true.
        activity.findViewById<android.view.View>(R.id.back_button).performClick()
        assertTrue(activity.isFinishing)
    }
}
