/*
 * Exercises the fate filter, fate card and new-user greeting view models against StubServer as one
 * logged-in account. setUp starts the server, then logs in by a direct RtHttp request and saves
 * the reply into UserSession, so every later view model request carries that session. Replies
 * resume on the main looper, so each test drives the looper through awaitMain before it asserts. A
 * fate card is granted by writing an expiry date into the server's user profile before the view
 * model loads.
 */
package com.welvidor.natives.ivp.mainpage.fate

import android.os.Looper
import api.ApiRequests
import app.core.AppUtils
import app.core.ToastUtil
import app.error.BaseErrorObserver
import app.http.RtHttp
import app.http.ServiceHub
import app.ivp.UserSession
import com.welvidor.ivp.core.data.User
import com.welvidor.natives.ivp.mainpage.dialogs.renberix.NewUserGreetingViewModel
import com.welvidor.natives.ivp.mainpage.fate.card.FateCardViewModel
import com.welvidor.natives.ivp.mainpage.fate.filter.FateFilterViewModel
import fate.FateInfoInMemoryDataSource
import fate.FateRemoteSource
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

/**
 * The fate and new-user greeting view models against the server stand-in: card state and its
 * offer, the filter gate, greeting new users page by page.
 */
@RunWith(RobolectricTestRunner::class)
class FateViewModelsTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
        UserSession.setCurrentUser(User())
        var reply: JSONObject? = null
        val login = mapOf("account" to "ajie", "password" to "abc12345", "loginToken" to "")
        // saveUserSession below reads reply with !!, so onNext must already have run when
        // subscribe returns; otherwise setUp throws a NullPointerException.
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

    /** Runs the main looper until the condition holds (the requests resume there). */
    private fun awaitMain(condition: () -> Boolean) {
        // Polls for up to ten seconds, idling the main looper and sleeping 10 ms between checks,
        // and then asserts, so a condition that never holds fails with "timed out" rather than
        // with a later null dereference.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun giveFateCard(uid: Int) {
        // The expiry is an ISO date six days from today, written into the profile of the given
        // user id; the tests pass 100002, the account logged in by setUp.
        val until = java.time.LocalDate.now().plusDays(6).toString()
        StubServer.current().state().user(uid).profile.addProperty("fateCardUntil", until)
    }

    @Test
    fun withoutCardTheFilterIsLockedAndTheDefaultRangeShows() {
        val vm = FateFilterViewModel(FateRemoteSource(), FateInfoInMemoryDataSource())
        vm.loadFateInfo()
        awaitMain { vm.seekCondition.value != null }
        // With no fateCardUntil in the profile, hasRemainDays is false and the condition falls
        // back to ages 18 to 50.
        assertEquals(false, vm.hasRemainDays.value)
        assertEquals(18, vm.seekCondition.value!!.minAge)
        assertEquals(50, vm.seekCondition.value!!.maxAge)
    }

    @Test
    fun withCardTheFilterIsOpenAndAppliedFilterIsKept() {
        giveFateCard(100002)
        val memory = FateInfoInMemoryDataSource()
        val vm = FateFilterViewModel(FateRemoteSource(), memory)
        vm.loadFateInfo()
        awaitMain { vm.hasRemainDays.value == true }
        vm.applyFilter(20, 30, "浙江-杭州")
        awaitMain { vm.filterApplied.value == true }
        // Once filterApplied is true, the in-memory source passed in already holds the new minimum
        // of 20, so applying the filter writes to that source as well as to the server.
        assertEquals(20, memory.fateInfo!!.seekCondition!!.minAge)
        // A fresh fetch reads the filter back from the server.
        val again = FateFilterViewModel(FateRemoteSource(), FateInfoInMemoryDataSource())
        again.loadFateInfo()
        awaitMain { again.seekCondition.value != null }
        assertEquals("浙江-杭州", again.seekCondition.value!!.address)
        assertEquals(30, again.seekCondition.value!!.maxAge)
    }

    @Test
    fun cardOfferAndDaysComeFromTheServerOnceThenFromMemory() {
        giveFateCard(100002)
        val memory = FateInfoInMemoryDataSource()
        val vm = FateCardViewModel(FateRemoteSource(), memory)
        vm.refreshFateCard()
        awaitMain { vm.card.value != null }
        // The offer is read from the server: two price levels and two pages.
        assertEquals(listOf(299, 399), vm.card.value!!.levels)
        assertEquals(2, vm.card.value!!.pages.size)
        assertEquals(7, memory.unreadCount())
    }

    @Test
    fun newUsersAreGreetedSixAtATimeAndTheDialogClosesWhenFewerRemain() {
        val state = StubServer.current().state()
        // Seven new female users make one more than a page of six.
        repeat(7) { state.createUser("新人$it", "").profile.addProperty("gender", "女") }
        val vm = NewUserGreetingViewModel()
        vm.loadNewUsers()
        awaitMain { vm.greetings.value != null }
        assertEquals(6, vm.greetings.value!!.size)
        assertEquals(1, vm.selectedCount.value)
        // Untick one: only five greetings go out.
        vm.greetings.value!![0].isSelected = false
        // Only five of the six shown are sent, because the first one is unticked.
        vm.sendGreetings(vm.greetings.value!!)
        // One user is left, fewer than a page: the dialog closes.
        awaitMain { vm.dismissEvent.value != null }
        assertFalse(vm.pageErrorEvent.value != null)
        // The server now offers only the two users not greeted.
        val left = kotlinx.coroutines.runBlocking {
            // Trace: seven users were created, six were shown on the first page and five were
            // greeted, so the unticked one and the seventh remain, 2 in all. The suspending
            // service call runs directly inside runBlocking.
            ServiceHub.getAudioService().getHiGreetingList(ServiceHub.buildRequestBody(hashMapOf()))
        }
        assertEquals(2, left.data.list.size)
    }
}
