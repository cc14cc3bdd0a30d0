/*
 * Tests the invite-a-friend flow against StubServer: binding an invite code, the inviter's reward
 * from the invitee's recharge, claiming that reward, and proving the relation. A shared helper
 * binds the code and records the recharge while logged in as the invitee, then switches to the
 * inviter, so every assertion runs as the inviter. The recharge is written straight into server
 * state, and coin balances are read back from it.
 */
package com.welvidor.natives.ivp.mainpage.mine.inviteregister

import androidx.lifecycle.SavedStateHandle
import app.core.AppUtils
import app.core.LoadResult
import app.core.ToastUtil
import app.http.ServiceHub
import app.ivp.UserSession
import com.welvidor.ivp.core.data.User
import com.welvidor.natives.ivp.mainpage.mine.inviteregister.relation.InviteRelationViewModel
import invite.IncomeItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import java.time.LocalDateTime
import com.welvidor.rongim.ImTestSupport.login
import com.welvidor.rongim.ImTestSupport.await as waitFor

/** Inviting friends: the relation, its rewards and their claim, and the relation's proof, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class InviteJobsTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        ToastUtil.resetToast()
        StubServer.start()
        UserSession.setCurrentUser(User())
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    /** ajie enters xiaoyu's invite code, then recharges 30 yuan. */
    private fun ajieInvitedByXiaoyuRecharges() {
        login("ajie", "abc12345")
        runBlocking {
            // Binding one's own code, which matches the logged-in id 100002, is refused with a
            // message before the real binding with 100001's code.
            val own = ServiceHub.getAudioService().bindInviteCode(ServiceHub.buildJsonBody(hashMapOf("inviteCode" to "IV100002")))
            assertEquals("不能填写自己的邀请码", own.message)
            val bound = ServiceHub.getAudioService().bindInviteCode(ServiceHub.buildJsonBody(hashMapOf("inviteCode" to "IV100001")))
            assertEquals(100000, bound.code)
        }
        // Records a recharge of 30000 coins by 100002 directly in the server ledger, dated now;
        // the reward is computed from it.
        StubServer.current().state().addLedger(100002, "coin", 30000, "recharge", LocalDateTime.now())
        login("xiaoyu", "xy123456")
    }

    @Test
    fun inviterSeesTheInviteeAndClaimsTheRechargeReward() {
        ajieInvitedByXiaoyuRecharges()
        val vm = InviteRegisterViewModel()
        // Waits until all four values have loaded, paged income, total, summary and invite code,
        // because they arrive independently.
        waitFor { vm.pagedIncome.value is LoadResult.Success && vm.totalIncome.value != null && vm.userSummary.value != null && vm.inviteInfo.value.inviteCode.isNotEmpty() }
        assertEquals("IV100001", vm.inviteInfo.value.inviteCode)
        assertEquals(1, vm.userSummary.value!!.total)
        // 10% of the 30000 coins recharged.
        assertEquals(3000, vm.totalIncome.value!!.total)
        val reward = (vm.pagedIncome.value as LoadResult.Success<IncomeItem>).data.single()
        assertEquals(3000, reward.amount)
        assertEquals("100002", reward.userId)

        vm.claimReward(reward.id)
        // Claiming drops the unclaimed total to 0.
        waitFor { vm.totalIncome.value!!.total == 0 }
        assertTrue((vm.pagedIncome.value as LoadResult.Success<IncomeItem>).data.single().claimed)
        // Balance trace: the inviter starts with 300 coins, as the second test shows, and 300 +
        // 3000 gives 3300.
        assertEquals(3300L, StubServer.current().state().balance(100001, "coin"))
    }

    @Test
    fun relationProofNeedsAPictureAndPutsTheRewardsOnHold() {
        ajieInvitedByXiaoyuRecharges()
        val relation = InviteRelationViewModel(SavedStateHandle(mapOf("userId" to "100002")))
        relation.submitInvite("同事")
        // The refusal happens synchronously, so the toast is checked without waiting.
        assertEquals("请上传至少1张图片", ShadowToast.getTextOfLatestToast())

        relation.updateImage(0, "http://img.site-two.example/proof.png")
        assertEquals(2, relation.images.size)
        relation.submitInvite("同事")
        waitFor { relation.submitSuccess.value == true }

        // In review: the reward can't be claimed yet.
        val vm = InviteRegisterViewModel()
        waitFor { vm.pagedIncome.value is LoadResult.Success }
        // null claims without a reward id; while the relation is under review the server has
        // nothing to give, and a toast reports it.
        vm.claimReward(null)
        waitFor { ShadowToast.getTextOfLatestToast() == "没有可领取的奖励" }
        // The balance stays at the starting 300, without the 3000 reward.
        assertEquals(300L, StubServer.current().state().balance(100001, "coin"))
    }
}
