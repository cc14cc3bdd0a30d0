/*
 * Exercises profile editing through the view models, not through screens. Before each test, setUp
 * points AppUtils at the Robolectric application, resets toasts, starts StubServer and signs in by
 * running the login request and passing its JSON to UserSession. Tests then call
 * ProfileDetailViewModel or ChooseTagViewModel and pump the main looper with awaitMain until a
 * LiveData value arrives. They compare what the app reports with the server's stored record for
 * user 100002. The server is started and stopped around every test.
 */
package com.welvidor.natives.ivp.profile

import android.content.Context
import android.os.Looper
import api.ApiRequests
import app.core.AppUtils
import app.core.ToastUtil
import app.error.BaseErrorObserver
import app.http.RtHttp
import app.income.data.IncomeDataSource
import app.ivp.UserSession
import app.pelrotor.PelroTorStore
import app.pelrotor.TaskRepository
import app.profile.HttpRequester
import com.welvidor.ivp.core.data.User
import com.welvidor.natives.ivp.profile.tag.ChooseTagViewModel
import detail.ProfileDetailFieldKind
import kotlinx.coroutines.MainScope
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer

/** Editing the own profile (one field at a time, tags) through the app's view models and the server. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
        UserSession.setCurrentUser(User())
        var login: JSONObject? = null
        // onNext has to run before subscribe returns; otherwise login stays null and the !! below
        // throws before any test body runs.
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
     * Polls for up to 5000 ms, idling the main looper every 10 ms, and the last idle runs work
     * posted after the condition turned true. On a timeout it returns without error, so the
     * assertion that follows is what reports the failure.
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
     * Reads the server record again on each call, so it always reflects the writes made so far.
     */
    private fun user() = StubServer.current().state().user(100002)

    private fun profileViewModel() = ProfileDetailViewModel(
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE),
        HttpRequester(), PelroTorStore(), TaskRepository(), IncomeDataSource(),
    )

    @Test
    fun aChangedFieldIsSavedUnderItsServerNameAndAnUnchangedOneIsNotSent() {
        val viewModel = profileViewModel()
        var changed: HashMap<String, Any>? = null
        viewModel.changedFieldsData.observeForever { changed = it }

        // The old and new values are both 178, and loading stays null, which shows that no request
        // was started for the unchanged field.
        viewModel.updateProfileField(ProfileDetailFieldKind.HEIGHT, 178, 178)
        assertNull(viewModel.loading.value)

        viewModel.updateProfileField(ProfileDetailFieldKind.PROFESSION, "工程师", "设计师")
        awaitMain { changed != null }
        // PROFESSION travels under the server key vocation, both in the map the view model reports
        // and in the stored record.
        assertEquals("设计师", changed!!["vocation"])
        assertEquals("设计师", user().str("vocation"))
        assertEquals(false, viewModel.loading.value)
    }

    @Test
    fun tagsAreListedWithTheChoiceAndMoreThanTheLimitIsRefused() {
        val viewModel = ChooseTagViewModel(MainScope())
        awaitMain { viewModel.tagList.value != null }
        assertEquals(8, viewModel.tagList.value!!.hobbyTags.size)

        var saved: Boolean? = null
        // getContentIfNotHandled returns an event's content only on its first read, so each save
        // result is taken once.
        viewModel.result.observeForever { saved = it.getContentIfNotHandled() }
        // Six IDs exceed the limit of five, so the result is false and the limit toast is shown.
        viewModel.saveCheckedTags(arrayListOf(1, 2, 3, 4, 5, 6))
        awaitMain { saved != null }
        assertEquals(false, saved)
        assertEquals("最多可选5个标签", ShadowToast.getTextOfLatestToast())

        saved = null
        viewModel.saveCheckedTags(arrayListOf(3, 12))
        awaitMain { saved != null }
        assertEquals(true, saved)
        // The two accepted IDs leave exactly two entries in the stored friendTags.
        assertEquals(2, user().profile.getAsJsonArray("friendTags").size())
    }
}
