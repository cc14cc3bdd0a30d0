package com.welvidor.rongim.chatroom

import app.core.AppUtils
import app.ivp.UserSession
import chatroom.ChatRoomDataSource
import chatroom.ChatRoomViewModel2
import com.welvidor.ivp.core.data.User
import com.welvidor.rongim.ImTestSupport.await
import com.welvidor.rongim.ImTestSupport.login
import io.rong.message.TextMessage
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer

/** The chat room's daily message limit: a message within it is echoed, the one past it is refused with a tip. */
@RunWith(RobolectricTestRunner::class)
class ChatRoomViewModelTest {

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        StubServer.start()
        UserSession.setCurrentUser(User())
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun theMessagePastTheDailyLimitIsRefused() {
        // xiaoyu is no member, so the limit applies (members have none).
        login("xiaoyu", "xy123456")
        val state = StubServer.current().state()
        synchronized(state) { state.config.addProperty("chatRoomDailyLimit", 1) }
        val inMemory = ChatRoomViewModel2(MainScope(), ChatRoomDataSource())
        val vm = ChatRoomViewModel(inMemory)
        vm.chatRoomManager = ChatRoomDataSource()

        vm.sendChatMessage(chatId = "square", msg = "大家好")
        await { vm.latestMessage.value != null }
        assertTrue((vm.latestMessage.value!!.content as TextMessage).content.contains("大家好"))
        await { inMemory.remainingCount.value != null }
        assertEquals(0, inMemory.remainingCount.value)

        vm.sendChatMessage(chatId = "square", msg = "还有我")
        await { vm.tip.value!!.isNotEmpty() }
        assertEquals("发言", vm.tip.value)
    }
}
