/*
 * Checks how VideoUploadViewModel loads and deletes the signed-in user's videos against the stub
 * server. setUp logs in, saves the session, and writes two videos into that user's profile on the
 * server: one that passed review and one still in review. Both tests therefore start from the same
 * list. awaitMain idles the main looper until a LiveData the test observes changes.
 */
package com.welvidor.natives.ivp.video

import android.os.Looper
import api.ApiRequests
import app.core.AppUtils
import app.core.ToastUtil
import app.error.BaseErrorObserver
import app.http.RtHttp
import app.ivp.UserSession
import app.shared.LoadState
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.welvidor.ivp.core.data.User
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer

/** The own-video screen's view model against the server's video operations (ACID 2433-2435). */
@RunWith(RobolectricTestRunner::class)
class VideoUploadViewModelTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
        UserSession.setCurrentUser(User())
        var login: JSONObject? = null
        RtHttp.getInstance().setObservable(
            ApiRequests.observeCode(mapOf("account" to "ajie", "password" to "abc12345", "loginToken" to ""), 1002),
        ).subscribe(object : BaseErrorObserver<JSONObject>() {
            override fun onNext(json: JSONObject) {
                login = json
            }
        })
        UserSession.saveUserSession(login!!, "ajie", "abc12345", "", 1)
        // Seeds video 7 (authStatus 1, time 75) and video 8 (authStatus 0, time 20). Their fields
        // drive the assertions below.
        val user = StubServer.current().state().user(100002)
        user.profile.add("videos", JsonParser.parseString(
            """[{"id": 7, "url": "http://v/7.mp4", "minUrl": "http://v/7.jpg", "time": 75, "authStatus": 1},
                {"id": 8, "url": "http://v/8.mp4", "minUrl": "http://v/8.jpg", "time": 20, "authStatus": 0}]""",
        ) as JsonArray)
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    /**
     * Waits up to 5000 ms without failing, so the assertions after it are what catch a timeout.
     */
    private fun awaitMain(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun configListsTheVideosWithTheirReviewStateAndTheUploadCredential() {
        val viewModel = VideoUploadViewModel()
        var videos: List<VideoUiModel.Video>? = null
        // The wait ends at the first list that is emitted.
        viewModel.videos.observeForever { videos = it }
        awaitMain { videos != null }

        assertEquals(LoadState.FINISHED, viewModel.loadState.value)
        assertEquals(listOf(7, 8), videos!!.map { it.id })
        // 75 seconds is shown as 01:15, with minutes and seconds each in two digits.
        assertEquals("01:15", videos!![0].duration)
        // authStatus 1 maps to REVIEWED and authStatus 0 to REVIEWING.
        assertEquals(ReviewStatus.REVIEWED, videos!![0].status)
        assertEquals(ReviewStatus.REVIEWING, videos!![1].status)
        assertTrue(viewModel.credential.value!!.credentials.sessionToken.isNotEmpty())
        assertTrue(viewModel.isTopNumReached(9))
    }

    @Test
    fun deleteSucceedsOnlyForTheUsersOwnVideo() {
        val viewModel = VideoUploadViewModel()
        // The empty observer keeps deleteSucceeded active while nothing else observes it.
        viewModel.deleteSucceeded.observeForever { }
        // No video has id 99, so the server answers with an error toast and deleteSucceeded stays
        // null.
        viewModel.deleteVideo(99)
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("视频不存在", ShadowToast.getTextOfLatestToast())
        assertNull(viewModel.deleteSucceeded.value)

        viewModel.deleteVideo(7)
        awaitMain { viewModel.deleteSucceeded.value == true }
        // Of the two seeded videos, only video 8 remains.
        assertEquals(1, StubServer.current().state().user(100002).profile.getAsJsonArray("videos").size())
    }
}
