/*
 * Exercises the income screens' view models and the audio service's withdrawal calls against
 * StubServer, signed in as xiaoyu. setUp starts the stub, logs in through a raw request and saves
 * the reply as the session, so later requests act as that user. The first test loads reward pages
 * for two positions. The second makes a withdrawal and an exchange through the service, then
 * forces the withdrawal's payout to fail in the stub's IncomeArea records. It re-applies through
 * the record view model and checks the shown statuses and the stub's retry state.
 */
package com.welvidor.natives.ivp.income

import androidx.lifecycle.SavedStateHandle
import api.ApiRequests
import app.core.AppUtils
import app.core.LoadResult
import app.core.ToastUtil
import app.error.BaseErrorObserver
import app.http.RtHttp
import app.http.ServiceHub
import app.income.data.IncomeDataSource
import app.ivp.UserSession
import com.welvidor.ivp.core.data.User
import com.welvidor.natives.ivp.income.detail.OtherRewardViewModel
import com.welvidor.natives.ivp.income.record.ExchangeAndWithdrawRecordViewModel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import reward.ui.RewardItem
import stub.server.StubServer
import stub.server.area.IncomeArea
import com.welvidor.rongim.ImTestSupport.await as waitFor

/** Income details and the exchange and withdrawal records through the app's view models against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class IncomeJobsTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
        UserSession.setCurrentUser(User())
        var reply: JSONObject? = null
        // reply is read straight after subscribe, so onNext must have run by then or reply!!
        // throws.
        RtHttp.getInstance().setObservable(ApiRequests.observeCode(mapOf("account" to "xiaoyu", "password" to "xy123456", "loginToken" to ""), 1002))
            .subscribe(object : BaseErrorObserver<JSONObject>() {
                override fun onNext(json: JSONObject) {
                    reply = json
                }
            })
        UserSession.saveUserSession(reply!!, "xiaoyu", "xy123456", "", 1)
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    /**
     * Spreads the pairs into a HashMap and wraps it as a JSON request body through ServiceHub.
     */
    private fun body(vararg pairs: Pair<String, Any>) = ServiceHub.buildJsonBody(hashMapOf(*pairs))

    @Test
    fun callIncomeListsTheDiamondsFromCalls() {
        // As the assertions show, position 1 lists call income, while position 0, used below,
        // lists text chat income.
        val vm = OtherRewardViewModel(SavedStateHandle(mapOf("position" to 1)))
        vm.loadRewards()
        waitFor { vm.state.value is LoadResult.Success }
        val page = vm.state.value as LoadResult.Success<RewardItem>
        assertEquals(listOf(1200), page.data.map { it.amount })
        assertEquals("音视频通话", page.data.single().type)
        assertTrue(page.isLastPage)

        // Nothing from text chat yet: the first page is empty.
        val letters = OtherRewardViewModel(SavedStateHandle(mapOf("position" to 0)))
        letters.loadRewards()
        // Waits for any settled state rather than Success, since an empty first page ends as
        // LoadResult.Empty.
        waitFor { letters.state.value != LoadResult.Loading }
        assertEquals(LoadResult.Empty, letters.state.value)
    }

    @Test
    fun withdrawalRecordsAndReApplyingAFailedPayout() {
        val audio = ServiceHub.getAudioService()
        runBlocking {
            // Without an Alipay account the withdrawal is refused and nothing is taken.
            val refused = audio.saveWithdraw(body("confId" to 11, "checkAct" to 0))
            // The refusal comes back in data.result as -1 rather than as an error.
            assertEquals(-1, refused.data.result)
            audio.saveAlipayAccount(body("zfbName" to "小雨", "zfbAccount" to "xiaoyu@example.com"))
            assertEquals(0, audio.saveWithdraw(body("confId" to 11, "checkAct" to 0)).data.result)
            // The exchange is checked by its top-level code rather than by data.result.
            assertEquals(100000, audio.exchangeGiftForGold(body("confId" to 1)).code)
        }
        val state = StubServer.current().state()
        // 10 yuan at 100 diamonds a yuan; 100 red diamonds for 1000 coins.
        assertEquals(200L, state.balance(100001, "diamond"))
        assertEquals(80L, state.balance(100001, "giftDiamond"))

        // The payout of the withdrawal failed.
        IncomeArea.records(state).first { it.type == 0 }.remitStatus = 4
        val vm = ExchangeAndWithdrawRecordViewModel(IncomeDataSource())
        // The view model loads on construction; the wait ends once both records are listed, the
        // exchange first and the withdrawal second.
        waitFor { vm.visibleRecords.size == 2 }
        val exchange = vm.visibleRecords[0]
        val withdrawal = vm.visibleRecords[1]
        assertEquals("兑换成功", exchange.status.description)
        assertEquals(1000, exchange.amount)
        assertEquals("打款失败", withdrawal.status.description)
        assertTrue(withdrawal.status.canReApply)

        // cancelWithdraw is the call that re-applies a failed payout; afterwards the stub's record
        // holds retryState 1.
        vm.cancelWithdraw(withdrawal.recordId)
        waitFor { vm.visibleRecords[1].status.description != "打款失败" }
        assertEquals("已重新发起打款申请，等待审核", vm.visibleRecords[1].status.description)
        assertEquals(1, IncomeArea.records(state).first { it.type == 0 }.retryState)

        // A second application is refused by the server and shown as its message.
        vm.cancelWithdraw(withdrawal.recordId)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("该记录不能重新申请", ShadowToast.getTextOfLatestToast())
    }
}
