/*
 * Checks the Me tab's MineViewModel, built with real repositories, against StubServer for a woman
 * and for a man. Each test logs in with its own account through a direct RtHttp request, and then
 * loadIncome builds the view model, loads the basic info and pumps the main looper until that info
 * arrives. The assertions read the data sources the view model was given rather than the view
 * model itself, so they show what loading writes into those sources.
 */
package com.welvidor.natives.ivp.mainpage.mine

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
import com.welvidor.ivp.core.data.User
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import currency.data.CurrencyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
 * The Me tab's basic info against the server stand-in: the cash (withdraw) entrance is shown to
 * women only while the server offers it.
 */
@RunWith(RobolectricTestRunner::class)
class MineViewModelTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    private fun login(account: String, password: String) {
        // Clears the current user first, so the saved session holds only this login's reply.
        UserSession.setCurrentUser(User())
        var reply: JSONObject? = null
        val login = mapOf("account" to account, "password" to password, "loginToken" to "")
        // The !! below needs onNext to have run by the time subscribe returns; otherwise login
        // throws a NullPointerException.
        RtHttp.getInstance().setObservable(ApiRequests.observeCode(login, 1002))
            .subscribe(object : BaseErrorObserver<JSONObject>() {
                override fun onNext(json: JSONObject) {
                    reply = json
                }
            })
        UserSession.saveUserSession(reply!!, account, password, "", 1)
    }

    /** Loads the basic info and returns the income the view model stored. */
    private fun loadIncome(): Pair<UserInMemoryDatasource, IncomeDataSource> {
        val myInfo = UserInMemoryDatasource()
        val income = IncomeDataSource()
        val viewModel = MineViewModel(
            myInfo,
            CoroutineScope(Dispatchers.Unconfined),
            RuntimeEnvironment.getApplication().getSharedPreferences("mine-test", Context.MODE_PRIVATE),
            income,
            PelroTorStore(),
            TaskRepository(),
            CurrencyRepository(),
        )
        viewModel.loadMyInfo()
        val end = System.currentTimeMillis() + 10_000
        // Waits up to ten seconds for the basic info, idling the main looper every 10 ms; a
        // timeout does not fail here but falls through, and the tests' own checks then fail.
        while (viewModel.basicInfoLiveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle runs anything posted while the basic info was being set, before the data
        // sources are read.
        shadowOf(Looper.getMainLooper()).idle()
        return myInfo to income
    }

    @Test
    fun cashEntranceShownToAWoman() {
        login("xiaoyu", "xy123456")
        val (myInfo, income) = loadIncome()
        // 100001 is the woman's account id as returned by the server.
        assertEquals(100001, myInfo.myInfo.value!!.userId)
        assertTrue(income.incomeState.value.showIncome)
    }

    @Test
    fun cashEntranceHiddenFromAMan() {
        login("ajie", "abc12345")
        val (myInfo, income) = loadIncome()
        assertEquals(100002, myInfo.myInfo.value!!.userId)
        assertFalse(income.incomeState.value.showIncome)
    }
}
