/*
 * Drives RalsaNiaViewModel against the stub server after a real login and checks how the moments
 * lists are filtered and ordered, how likes work and who may delete. setUp starts the server and
 * saves a session from the login reply, so every request the view model sends belongs to user
 * 100002. Replies come back through LiveData on the main thread, so awaitMain pumps Robolectric's
 * main looper until the value under test changes. Tests change the server state directly to set up
 * a case, and read it afterwards to check the effect.
 */
package com.welvidor.natives.ivp.ralsania

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagedList
import api.ApiRequests
import app.auth.AuthController
import app.core.AppUtils
import app.core.ToastUtil
import app.error.BaseErrorObserver
import app.http.RtHttp
import app.ivp.UserSession
import app.user.ReportService
import com.welvidor.ivp.core.data.User
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.ralsania.data.RalsaNia
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/** The moments lists through the app's RalsaNiaViewModel and its paging sources, against the server. */
@RunWith(RobolectricTestRunner::class)
class MomentsFeedTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
        // Resets the current user so the login below starts without an earlier session.
        UserSession.setCurrentUser(User())
        var login: JSONObject? = null
        // saveUserSession reads login with !!, so it throws a NullPointerException if onNext has
        // not run by the time subscribe returns.
        RtHttp.getInstance().setObservable(
            ApiRequests.observeCode(mapOf("account" to "ajie", "password" to "abc12345", "loginToken" to ""), 1002),
        ).subscribe(object : BaseErrorObserver<JSONObject>() {
            override fun onNext(json: JSONObject) {
                login = json
            }
        })
        UserSession.saveUserSession(login!!, "ajie", "abc12345", "", 1)
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    /**
     * Polls for up to 5000 ms and idles the main looper each turn so posted updates run. It never
     * fails on a timeout, so the assertions after it report the failure. The last idle runs work
     * that was posted after the condition first held.
     */
    private fun awaitMain(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The pairs become the SavedStateHandle's initial values, and every call builds fresh
     * collaborators.
     */
    private fun viewModel(vararg args: Pair<String, Any?>) =
        RalsaNiaViewModel(SavedStateHandle(mapOf(*args)), ReportService(), AuthController(), UserInMemoryDatasource())

    /** The first page of a list, as the screen receives it. */
    private fun firstPage(viewModel: RalsaNiaViewModel): List<RalsaNia> {
        var page: PagedList<RalsaNia>? = null
        // There is no lifecycle owner here, so observeForever is what keeps the paged LiveData
        // active.
        viewModel.pagedSocialStates.observeForever { page = it }
        // The wait also covers an empty page. If no page arrives within the time limit, page!!
        // below throws.
        awaitMain { page != null && page!!.isNotEmpty() }
        return page!!.toList()
    }

    @Test
    fun feedShowsPassedMomentsAndOnlyOnesOwnInReviewNewestFirst() {
        // Another user's moment waits in review; it stays out of the feed.
        StubServer.current().state().moment(3).authStatus = 0
        // "state_list" goes in through the SavedStateHandle and selects the list the view model
        // pages.
        val states = firstPage(viewModel("state_list" to "NORMAL"))

        // Only moments 2 and 1 remain, newest first. Moment 3, set to authStatus 0 above, is left
        // out.
        assertEquals(listOf(2, 1), states.map { it.stateId })
        val guitar = states.first()
        assertEquals("阿杰", guitar.nickname)
        assertEquals(12, guitar.voiceDuration)
        assertEquals(15, guitar.gallery.single().duration)
        val lake = states.last()
        assertTrue(lake.hasLike)
        assertEquals(2, lake.commentList.size)
        assertEquals(-1, lake.commentList[1].pid)
        assertEquals("阿杰", lake.commentList[1].replyNickName)
    }

    @Test
    fun ownListKeepsInReviewButLeavesRefusedOut() {
        // Moment 4 of this user was refused (authStatus 2); the list shows states in review or passed.
        val states = firstPage(viewModel("state_list" to "MINE"))
        assertEquals(listOf(2), states.map { it.stateId })
    }

    @Test
    fun likeIsCountedOnceAndTakenBackOnTheSecondTap() {
        val moment = StubServer.current().state().moment(3)
        // Removing the signed-in user's (100002) like first makes the first tap add a like rather
        // than take one back.
        moment.likes.remove(100002)
        val viewModel = viewModel("state_list" to "NORMAL")
        var liked = -1
        viewModel.normalCount.observeForever { liked = it }
        viewModel.sendNormalAction(3)
        // The wait ends when normalCount emits 3, the same value that was passed to
        // sendNormalAction.
        awaitMain { liked == 3 }
        assertTrue(moment.likes.containsKey(100002))

        // The same action on the same moment takes the like back, so the server entry disappears.
        viewModel.sendNormalAction(3)
        awaitMain { !moment.likes.containsKey(100002) }
        assertFalse(moment.likes.containsKey(100002))
    }

    @Test
    fun onlyTheAuthorDeletesAMoment() {
        val viewModel = viewModel("state_list" to "MINE")
        var deleted = -1
        // deleted stays -1 until nearbyCount emits, which shows whether the first delete was
        // refused.
        viewModel.nearbyCount.observeForever { deleted = it }
        // Moment 1 is not in this user's own list. The refusal ends in a toast and leaves
        // nearbyCount silent.
        viewModel.sendNearbyAction(1)
        awaitMain { ToastUtil.toast != null }
        assertEquals(-1, deleted)

        viewModel.sendNearbyAction(2)
        awaitMain { deleted == 2 }
        assertEquals(null, StubServer.current().state().moment(2))
    }
}
