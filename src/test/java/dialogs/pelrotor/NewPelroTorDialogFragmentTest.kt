/*
 * Opens the new-host task box from the real main page through its quick-entry route, while signed
 * in with the second seeded account. It checks that the box's view model loads its page data from
 * StubServer and splits it into two day tasks and two week tasks. The server runs once for the
 * whole class. Each test ends by clearing ImTestSupport state and destroying ARouter, so routing
 * can be set up again.
 */
package dialogs.pelrotor

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.natives.ivp.IvpApplication
import com.welvidor.natives.ivp.mainpage.MainActivity
import com.welvidor.natives.ivp.mainpage.dialogs.pelrotor.NewPelroTorViewModel
import com.welvidor.rongim.ImTestSupport
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import stub.server.StubServer

/** Job "new-host task box": the main page opens the box by its route; the box loads the host's tasks. */
@RunWith(AndroidJUnit4::class)
@Config(application = IvpApplication::class)
class NewPelroTorDialogFragmentTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { StubServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop() }
    }

    @After fun tearDown() {
        ImTestSupport.endTest()
        ARouter.getInstance().destroy()
    }

    @Test
    fun mainPageOpensTheBoxWithTheDayAndWeekTasks() {
        ImTestSupport.login("xiaoyu", "xy123456")
        val ctx = ApplicationProvider.getApplicationContext<IvpApplication>()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ctx, MainActivity::class.java)).setup().get()
        // The box is opened by route and may be added to the fragment manager later, so the test
        // waits for it rather than searching at once.
        main.showNewPelroTorQuickEntry()
        // The test waits until the dialog is resumed, so its view model has been created and its
        // load started.
        ImTestSupport.await { main.supportFragmentManager.fragments.any { it is NewPelroTorDialogFragment && it.isResumed } }
        val box = main.supportFragmentManager.fragments.first { it is NewPelroTorDialogFragment }
        // The view model is scoped to the dialog fragment, so this is the same instance the dialog
        // uses.
        val viewModel = ViewModelProvider(box)[NewPelroTorViewModel::class.java]
        // dayTasks and weekTasks are read only after pageData is set, because they come from that
        // reply.
        ImTestSupport.await { viewModel.pageData.value != null }
        // The server's box: two week tasks and two day tasks.
        assertEquals(2, viewModel.dayTasks.size)
        assertEquals(2, viewModel.weekTasks.size)
    }
}
