/*
 * Tests DatingListViewModel in its search and nearby modes against StubServer while signed in. The
 * list type reaches the view model as a code in its SavedStateHandle, and an in-memory datasource
 * supplies the user's own basic info. Loads run off the main thread and post results back, so
 * awaitLoaded drives the main looper until the load state leaves LOADING. setUp saves a fresh
 * login session before each test, and tearDown stops the server.
 */
package dating

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import api.ApiRequests
import app.core.AppUtils
import app.core.ToastUtil
import app.error.BaseErrorObserver
import app.http.RtHttp
import app.ivp.UserSession
import app.shared.LoadState
import com.welvidor.ivp.core.api.model.MyBasicInfoResponse
import com.welvidor.ivp.core.data.User
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/**
 * The user list (search by id, nearby) against the server stand-in, signed in as ajie (100002).
 */
@RunWith(RobolectricTestRunner::class)
class DatingListViewModelTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
        UserSession.setCurrentUser(User())
        var reply: JSONObject? = null
        val login = mapOf("account" to "ajie", "password" to "abc12345", "loginToken" to "")
        // onNext stores the login reply, and the reply!! below relies on it having been delivered
        // before subscribe returns.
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

    /**
     * A fresh datasource with nothing in it is enough for search, which needs only the id passed
     * to loadByType.
     */
    private fun searchViewModel() = DatingListViewModel(
        SavedStateHandle(mapOf("type" to UserListType.TYPE_SEARCH.code)),
        UserInMemoryDatasource(),
    )

    /** Runs the main looper until the list has loaded or failed. */
    private fun awaitLoaded(viewModel: DatingListViewModel) {
        // Gives up after ten seconds, so a load that never finishes shows up as a failed assertion
        // rather than a hung test.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.loadingStatusLiveData.value == LoadState.LOADING && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle after the state leaves LOADING flushes any values posted after the state
        // change, such as items or the message.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun searchByIdFindsThatUserAndEndsPaging() {
        val viewModel = searchViewModel()
        viewModel.loadByType(searchUserId = "100001")
        awaitLoaded(viewModel)

        assertEquals(LoadState.FINISHED, viewModel.loadingStatusLiveData.value)
        assertEquals(listOf(100001), viewModel.itemsLiveData.value!!.map { it.item.userId })
        // One row on the only page: no more pages.
        assertEquals(true, viewModel.loadMoreLiveData.value!!.peekContent())
    }

    @Test
    fun searchForOwnOrUnknownIdFindsNobody() {
        val viewModel = searchViewModel()
        // Searching for the signed-in user's own id returns no rows and sets the not-found
        // message.
        viewModel.loadByType(searchUserId = "100002")
        awaitLoaded(viewModel)
        assertTrue(viewModel.itemsLiveData.value!!.isEmpty())
        assertEquals("未搜索到该ID的用户信息", viewModel.messageLiveData.value)

        // The same view model is reused, so the second load must replace the first result. The
        // list is checked empty again after a search for an id with no user.
        viewModel.loadByType(searchUserId = "999999")
        awaitLoaded(viewModel)
        assertEquals(LoadState.FINISHED, viewModel.loadingStatusLiveData.value)
        assertTrue(viewModel.itemsLiveData.value!!.isEmpty())
    }

    @Test
    fun nearbyWithHiddenLocationAsksNothingAndSaysSo() {
        val datasource = UserInMemoryDatasource()
        // The seeded basic info carries the geoState value that this test expects the view model
        // to treat as a hidden location.
        datasource.addBasicInfo(MyBasicInfoResponse(userId = 100002, geoState = 1))
        val viewModel = DatingListViewModel(
            SavedStateHandle(mapOf("type" to UserListType.TYPE_NEARBY.code)),
            datasource,
        )
        viewModel.loadByType()

        // Finished at once, with no request: the list is empty and the text says why.
        assertEquals(LoadState.FINISHED, viewModel.loadingStatusLiveData.value)
        assertTrue(viewModel.itemsLiveData.value!!.isEmpty())
        assertEquals("未获取到你的地理位置", viewModel.messageLiveData.value)
    }
}
