package com.welvidor.rongim.conversation

import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.core.AppUtils
import app.core.ObjectBoxHolder
import com.welvidor.rongim.ImTestSupport
import app.ivp.RongConnectionManager
import app.ivp.UserSession
import app.user.ReportService
import com.welvidor.ivp.core.data.HashMapTypeConverter
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.ivp.core.data.User
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.ivp.core.data.dao.AppDatabase
import com.welvidor.rongim.ImTestSupport.await
import com.welvidor.rongim.ImTestSupport.login
import com.welvidor.rongim.RongIMViewModel
import com.welvidor.rongim.message.LocalSystemMessage
import com.welvidor.rongim.message.event.ReceiveMessageEvent
import greeting.GreetingRepository
import io.rong.imlib.RongIMClient
import io.rong.message.RecallNotificationMessage
import io.rong.message.TextMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remark.RemarkRepository
import stub.server.StubServer

/** The one-to-one chat's view model: a text goes through the server and comes back as the user's own message. */
@RunWith(RobolectricTestRunner::class)
class ConversationViewModelTest {
    private lateinit var db: AppDatabase
    private val received = ArrayList<ReceiveMessageEvent>()

    @Subscribe
    fun onReceive(event: ReceiveMessageEvent) {
        received.add(event)
    }

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        StubServer.start()
        UserSession.setCurrentUser(User())
        ImTestSupport.initIm(RuntimeEnvironment.getApplication())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(HashMapTypeConverter())
            .allowMainThreadQueries()
            .build()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        RongIMClient.getInstance().logout()
        db.close()
        ObjectBoxHolder.boxStore.close()
        ObjectBoxHolder.boxStore.deleteAllFiles()
        ObjectBoxHolder.boxStore = null
        StubServer.stop()
    }

    @Test
    fun aTextIsDeliveredAndKeptInTheHistory() {
        login("ajie", "abc12345")
        // The view model keeps the user cards in the ObjectBox store (opened after the login, which
        // keeps the session outside it here).
        ObjectBoxHolder.initBoxStore(ApplicationProvider.getApplicationContext())
        val im = RongIMViewModel()
        im.setOnReceiveMessageListener()
        var connected = false
        im.reconnect { connected = true }
        await { connected }

        val app = RuntimeEnvironment.getApplication()
        val vm = ConversationViewModel(
            SavedStateHandle(mapOf("target_user" to IMUser(id = 100001, imUserId = "etp100001", nickname = "小雨"))),
            app.resources, RemarkRepository(db.remarkDao), ReportService(), GreetingRepository(), UserInMemoryDatasource(),
            app.getSharedPreferences("chat-test", 0), db.localUserInfoDao,
        )
        vm.systemMessage = LocalSystemMessage(app)
        vm.imConnectManager = RongConnectionManager()

        vm.sendText("你好")
        // The server sends it to both sides; ajie's client gets it as its own message.
        await { received.any { (it.message.content as? TextMessage)?.content?.contains("你好") == true } }
        val mine = received.first { (it.message.content as TextMessage).content.contains("你好") }.message
        assertEquals("etp100001", mine.targetId)
        assertEquals("100002", mine.senderUserId)

        vm.fetchPromptConfig()
        await { vm.historyMessages.value != null }
        assertTrue(vm.historyMessages.value!!.any { it.uId == mine.uId })
    }

    @Test
    fun aRecalledMessageShowsAsRecalled() {
        login("ajie", "abc12345")
        ObjectBoxHolder.initBoxStore(ApplicationProvider.getApplicationContext())
        val im = RongIMViewModel()
        im.setOnReceiveMessageListener()
        var connected = false
        im.reconnect { connected = true }
        await { connected }
        val app = RuntimeEnvironment.getApplication()
        val vm = ConversationViewModel(
            SavedStateHandle(mapOf("target_user" to IMUser(id = 100001, imUserId = "etp100001", nickname = "小雨"))),
            app.resources, RemarkRepository(db.remarkDao), ReportService(), GreetingRepository(), UserInMemoryDatasource(),
            app.getSharedPreferences("chat-test", 0), db.localUserInfoDao,
        )
        vm.systemMessage = LocalSystemMessage(app)
        vm.imConnectManager = RongConnectionManager()
        vm.sendText("发错了")
        await { received.any { (it.message.content as? TextMessage)?.content?.contains("发错了") == true } }
        val mine = received.first { (it.message.content as TextMessage).content.contains("发错了") }.message
        assertEquals("发错了", ChatMessageAdapter.textOf(mine))

        vm.recallMessage(mine)
        await { mine.content is RecallNotificationMessage }
        // The history the chat reads again holds the notice in the message's place.
        vm.fetchPromptConfig()
        await { vm.historyMessages.value != null }
        val kept = vm.historyMessages.value!!.single { it.uId == mine.uId }
        assertEquals("消息已撤回", ChatMessageAdapter.textOf(kept))
    }
}
