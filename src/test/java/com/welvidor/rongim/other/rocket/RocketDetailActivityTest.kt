/*
 * Drives the real main page to the Me tab and clicks its active-item entry. It checks that the
 * started intent names RocketDetailActivity, then builds that activity and waits for its view
 * model to load the day and remaining rocket counts from StubServer. One server runs for the whole
 * class through BeforeClass and AfterClass. After each test, ImTestSupport.endTest and destroying
 * ARouter clear per-test state, so the next test can sign in and set up routing again.
 */
package com.welvidor.rongim.other.rocket

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.natives.ivp.IvpApplication
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.mainpage.MainActivity
import com.welvidor.rongim.ImTestSupport
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rocket.RocketDetailViewModel
import stub.server.StubServer

/** Job "matchmaker rocket": the Me tab's entry opens the rocket detail, loaded from the server. */
@RunWith(AndroidJUnit4::class)
@Config(application = IvpApplication::class)
class RocketDetailActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { StubServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop() }
    }

    @After fun tearDown() {
        ImTestSupport.endTest()
        ARouter.getInstance().destroy()
    }

    @Test
    fun meTabEntryOpensTheDetailOfAMembersRockets() {
        ImTestSupport.login("ajie", "abc12345")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        // The activity is taken through setup and made visible, so the Me fragment's views exist
        // when they are searched and clicked.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ctx, MainActivity::class.java)).setup().visible().get()
        main.setCurrentPage(3)
        // The index 3 here and the page 3 passed to setCurrentPage must stay in step. Fragments
        // placed in R.id.container are taken in the manager's order, and the fourth one is treated
        // as the Me tab.
        val me = main.supportFragmentManager.fragments.filter { it.id == R.id.container }[3]
        // The entry answers once the Me tab has its basic info from the server.
        ImTestSupport.await { me.view?.findViewById<View>(R.id.item_active)?.hasOnClickListeners() == true }
        me.requireView().findViewById<View>(R.id.item_active).performClick()
        // Robolectric's shadow records the started intent instead of launching it. If the click
        // started nothing, nextStartedActivity is null and the assertion line throws.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RocketDetailActivity::class.java.name, intent.component!!.className)
        // The detail activity is built by hand from the recorded intent, so whatever extras the
        // entry put on it reach the activity as they would in a real launch.
        val detail = Robolectric.buildActivity(RocketDetailActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(detail)[RocketDetailViewModel::class.java]
        // The detail arrives asynchronously, so the counts are read only after rocketDetail has a
        // value.
        ImTestSupport.await { viewModel.rocketDetail.value != null }
        // A member (ajie, VIP) has three rockets a day, none used yet.
        assertEquals(3, viewModel.rocketDetail.value!!.dayNum)
        assertEquals(3, viewModel.rocketDetail.value!!.remainNum)
    }
}
