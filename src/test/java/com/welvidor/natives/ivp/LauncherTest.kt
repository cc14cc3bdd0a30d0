package com.welvidor.natives.ivp

import com.welvidor.rongim.ImTestSupport
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stub.server.StubServer

/**
 * The start: the manifest's application and MAIN/LAUNCHER activity run against the server stand-in;
 * prints the visible texts.
 *   mvn -q test -Dtest=LauncherTest
 * (No native graphics mode: a sandbox of its own would load ObjectBox's native library a second time.)
 */
@RunWith(AndroidJUnit4::class)
@Config(application = IvpApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class LauncherTest {
    companion object {
        // The server stand-in runs before the application starts, so the start's requests reach it.
        @JvmStatic @BeforeClass fun startServer() { StubServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop() }
    }

    @After fun tearDown() {
        ImTestSupport.endTest()
        ARouter.getInstance().destroy()
    }

    @Test
    fun launchesTheSplash() {
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(ctx is IvpApplication)
        val intent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
        assertNotNull("no launcher activity in the manifest", intent)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent!!.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().visible().get()
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        println("== launched ${cls.name} (app ${ctx.javaClass.name})")
        dump(root, 0)
        // The first start asks for the privacy agreement in a dialog of its own window.
        val dialogs = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<androidx.fragment.app.DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
        val texts = ArrayList<String>()
        dialogs.forEach { dump(it, 0, texts) }
        assertTrue("no privacy dialog text shown", texts.isNotEmpty())
    }

    @Test
    fun anUpdateWhoseDownloadIsRemovedSaysItFailed() {
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val splash = Robolectric.buildActivity(cls, intent).setup().get() as app.splash.BaseSplashActivity
        splash.showUpdateDialog("9.9.9", "修复问题", StubServer.current().baseUrl() + "app/release.apk")
        ShadowLooper.idleMainLooper()
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<app.update.UpdateDialog>().single().requireView()
        val update = dialog.findViewById<View>(R.id.update)
        // Robolectric numbers the first download 0, which the app takes for none: one goes first.
        val downloads = ctx.getSystemService(android.app.DownloadManager::class.java)
        downloads.enqueue(android.app.DownloadManager.Request(android.net.Uri.parse("http://127.0.0.1/other.apk")))
        update.performClick()
        assertFalse(update.isEnabled)
        // The user removes the download from the notification.
        // The download's id, as the app keeps it.
        downloads.remove(ctx.getSharedPreferences("downLoadList", 0).all.keys.single().toLong())
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(update.isEnabled)
        assertEquals("下载失败，请重试", dialog.findViewById<TextView>(R.id.downloading_hint).text.toString())
    }

    private fun dump(v: View, depth: Int, texts: MutableList<String> = ArrayList()) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) {
            texts.add(v.text.toString())
            println("  ".repeat(depth) + "${v.javaClass.simpleName}: \"${v.text}\"")
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, texts)
    }
}
