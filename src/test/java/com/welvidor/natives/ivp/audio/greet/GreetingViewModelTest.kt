/*
 * Checks GreetingViewModel against a running StubServer and an in-memory Room database. Each test
 * starts the stub, sets an empty current user and builds a fresh database, whose alias-greeting
 * DAO the view model receives. The test signs in, greets one receiver and waits for the sent
 * event. It then reads the single IM message the stub recorded, greets again, and waits for the
 * failure event while the message count stays at one.
 */
package com.welvidor.natives.ivp.audio.greet

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.core.AppUtils
import app.ivp.UserSession
import com.welvidor.ivp.core.data.HashMapTypeConverter
import com.welvidor.ivp.core.data.User
import com.welvidor.ivp.core.data.dao.AppDatabase
import com.welvidor.rongim.ImTestSupport.await
import com.welvidor.rongim.ImTestSupport.login
import greeting.GreetingRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer

/** Greeting a user through GreetingViewModel: delivered as a greeting message, once a day per receiver. */
@RunWith(RobolectricTestRunner::class)
class GreetingViewModelTest {
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication())
        StubServer.start()
        UserSession.setCurrentUser(User())
        // The database lives in memory, so every test starts with no greetings recorded.
        // Main-thread queries are allowed so DAO calls made on the test thread do not throw.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(HashMapTypeConverter())
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() {
        db.close()
        StubServer.stop()
    }

    @Test
    fun aUserIsGreetedOnceADay() {
        login("ajie", "abc12345")
        val viewModel = GreetingViewModel(GreetingRepository(), db.aliasGreetDao)

        viewModel.greet(100001)
        await { viewModel.sentEventLive.value != null }
        val state = StubServer.current().state()
        // The stub's state is also used by its request threads, so it is read under its own lock.
        // single() also fails if the greeting produced more than one message.
        val greeting = synchronized(state) { state.im.messages.single() }
        assertEquals("etp100001", greeting.to)
        assertTrue(greeting.content.contains("\\\"greeting\\\":1"))

        // The second greeting the same day is refused (100311) and reported as a failure.
        viewModel.greet(100001)
        await { viewModel.failureEventLive.value != null }
        assertEquals(1, synchronized(state) { state.im.messages.size })
    }
}
