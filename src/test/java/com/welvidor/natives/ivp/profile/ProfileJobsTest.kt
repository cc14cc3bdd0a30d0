/*
 * Robolectric tests that open the profile area's screens with the intents the app builds, sign in
 * a seeded account, act on the views, and then wait until the UI or StubServer's state shows the
 * expected result. The server starts once for the whole class, so every test shares its state, and
 * any test that seeds extra data must expect that data to last into later tests. Each test first
 * logs in through ImTestSupport, and tearDown ends that session and resets ARouter. The small
 * helpers build activities, collect visible text, find views by text, and feed picker results.
 * Seeding or reading server state is wrapped in synchronized(state) so it doesn't interleave with
 * other holders of that lock.
 */
package com.welvidor.natives.ivp.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.ViewPager
import app.crypto.RealCertificateDialogFragment
import app.profile.VideoPlayFragment
import facecert.FaceCertSdk
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.natives.ivp.IvpApplication
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.mainpage.MainActivity
import com.welvidor.natives.ivp.member.visit.VisitorActivity
import com.welvidor.natives.ivp.profile.remark.RemarkActivity
import com.welvidor.natives.ivp.statedetail.StateDetailActivity
import com.welvidor.natives.ivp.statepublish.StatePublishActivity
import com.welvidor.natives.ivp.video.VideoPlayActivity
import com.welvidor.rongim.ImTestSupport
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StubServer

/** Area P's jobs from the start: the screens opened as the app opens them, on the server stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(application = IvpApplication::class)
class ProfileJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { StubServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop() }
    }

    // The IM client is process-wide: the user signs out of it, as the app's logout does.
    @After fun tearDown() {
        // The IM session ends before the router is destroyed, so the next test's login starts from
        // a signed-out client and a fresh ARouter.
        ImTestSupport.endTest()
        ARouter.getInstance().destroy()
    }

    /**
     * This is a getter, so it fetches the application on every use rather than holding one from
     * construction.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * setup() takes the activity through create, start, post-create, resume and visible before
     * get() returns it; nothing here pauses or destroys it afterwards.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

    /** The visible texts of a window. */
    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        // A hidden or gone view ends the walk for its whole subtree, even when its children say
        // they are visible.
        if (v.visibility != View.VISIBLE) return out
        // Empty TextViews are skipped, and text is appended depth-first into the shared out list
        // that the recursion passes down.
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** As SocialProfileActivity.start builds it. */
    private fun openProfile(userId: Int) =
        open(SocialProfileActivity::class.java, Intent(context, SocialProfileActivity::class.java).putExtra("userId", userId))

    @Test
    fun anotherUsersProfileShowsTheirNickname() {
        ImTestSupport.login("ajie", "abc12345")
        val name = openProfile(100001).findViewById<TextView>(R.id.nickname_text)
        // The nickname shows up only after the profile has loaded from the server, so the test
        // polls until the text matches rather than reading it once.
        ImTestSupport.await { name.text.toString() == "小雨" }
    }

    @Test
    fun aRemarkReplacesTheNicknameOnTheProfile() {
        ImTestSupport.login("ajie", "abc12345")
        val name = openProfile(100001).findViewById<TextView>(R.id.nickname_text)
        ImTestSupport.await { name.text.toString() == "小雨" }
        // As RemarkActivity.start builds it from the profile's menu.
        val remark = open(RemarkActivity::class.java, Intent(context, RemarkActivity::class.java)
            .putExtra("userId", "100001").putExtra("nickname", "小雨"))
        // Here the userId extra is a String, whereas openProfile passes an Int, matching how each
        // screen's starter puts it.
        remark.findViewById<EditText>(R.id.edit_remark).setText("雨姐")
        // The save menu item finishes the screen at once, which the next line checks right away,
        // while the save itself goes to the server asynchronously.
        shadowOf(remark).clickMenuItem(R.id.save_remark)
        assertTrue(remark.isFinishing)
        // The profile opened earlier is still alive, so the remark must reach it without the test
        // reopening the screen.
        ImTestSupport.await { name.text.toString() == "雨姐" }
    }

    @Test
    fun visitorsAreListed() {
        ImTestSupport.login("xiaoyu", "xy123456")
        // As VisitorActivity.launch builds it from the Me tab.
        val visitors = open(VisitorActivity::class.java, Intent(context, VisitorActivity::class.java).putExtra("member", false))
        val list = visitors.findViewById<RecyclerView>(R.id.visitor_list)
        // The adapter may not be set yet, so a missing adapter counts as 0; the test waits for
        // exactly the two visitors this account has.
        ImTestSupport.await { (list.adapter?.itemCount ?: 0) == 2 }
    }

    @Test
    fun aPassedFaceVerificationCertifiesTheUser() {
        ImTestSupport.login("ajie", "abc12345")
        // The SDK result is set before the dialog exists, so the confirm tap below gets a pass
        // without any camera flow.
        FaceCertSdk.getInstance().setNextResult(true)
        // As the Me tab opens it (a dialog over the main page).
        val main = open(MainActivity::class.java, Intent(context, MainActivity::class.java))
        val dialog = RealCertificateDialogFragment.newInstance()
        dialog.show(main.supportFragmentManager, null)
        // show() commits the fragment asynchronously and its Dialog is built afterwards, so the
        // test polls until the confirm button can be found.
        ImTestSupport.await { dialog.dialog?.findViewById<View>(R.id.confirm_button) != null }
        dialog.dialog!!.findViewById<View>(R.id.confirm_button).performClick()
        // Success is judged on the server's record, user 100002's auth field becoming 1, and not
        // on any UI text.
        ImTestSupport.await { StubServer.current().state().user(100002).num("auth") == 1 }
        // The app keeps the new status and closes the dialog.
        ImTestSupport.await { !dialog.isAdded }
    }

    /** A view of a window whose text is [text]. */
    private fun find(v: View, text: String): View? = when {
        // The first match is returned depth-first. Unlike texts, this search ignores visibility.
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theIdCardPhotosAndNumberGoToReview() {
        ImTestSupport.login("ajie", "abc12345")
        val state = StubServer.current().state()
        // This sets the face-certified precondition directly on the server instead of going
        // through the face flow.
        synchronized(state) { state.user(100002).profile.addProperty("auth", 1) } // face-certified
        // The storage permission is granted ahead of time so that tapping a photo slot opens the
        // source sheet rather than a permission request.
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = open(com.welvidor.natives.ivp.mainpage.realname.RealNameActivity::class.java,
            Intent(context, com.welvidor.natives.ivp.mainpage.realname.RealNameActivity::class.java))
        page.findViewById<EditText>(R.id.et_name).setText("王小明")
        page.findViewById<EditText>(R.id.et_card_id).setText("11010519491231002X")
        // Each photo slot is paired with its close mark. The mark turning visible is the sign that
        // the slot now holds a cropped photo.
        for ((side, close) in listOf(R.id.fl_front_image to R.id.close_front, R.id.fl_back_image to R.id.close_back)) {
            page.findViewById<View>(side).performClick()
            // The sheet's list, laid out as the sheet slides in.
            fun list(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
            // The sheet is taken to be the most recent dialog Robolectric recorded, which is the
            // one the slot tap opened.
            val sheet = list(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)!!
            // A RecyclerView adds no child rows until it is measured and laid out, so the test
            // forces an exact 320 by 400 pass before it looks for the gallery row.
            sheet.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            sheet.layout(0, 0, 320, 400)
            (0 until sheet.childCount).map { sheet.getChildAt(it) }.first { find(it, "相册") != null }.performClick()
            // The gallery's answer, then the crop's, as the system screens hand them back.
            val photo = java.io.File(context.cacheDir, "id.png")
            // A small 40 by 30 PNG is written so that decoding the returned Uri succeeds. PNG is
            // lossless, so the quality value of 100 has no effect.
            java.io.FileOutputStream(photo).use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            // The gallery request may be started after the sheet's tap returns, so the test waits
            // for it before taking it from the queue.
            ImTestSupport.await { shadowOf(page).peekNextStartedActivityForResult() != null }
            val pick = shadowOf(page).nextStartedActivityForResult
            // The same file answers both the gallery pick and the crop. Taking the requests in the
            // order they were started matches them to the screen's own request intents.
            shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
            val crop = shadowOf(page).nextStartedActivityForResult
            shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
            ImTestSupport.await { page.findViewById<View>(close).visibility == View.VISIBLE }
        }
        // Submit becomes enabled only once both names and both photos are set, so waiting on it
        // also confirms that each slot took its photo.
        ImTestSupport.await { page.findViewById<View>(R.id.submit).isEnabled }
        page.findViewById<View>(R.id.submit).performClick()
        // The safe-call chain treats a missing realNameInfo or auditStatus as not yet submitted,
        // so the poll keeps waiting instead of throwing.
        ImTestSupport.await { synchronized(state) { state.user(100002).profile.getAsJsonObject("realNameInfo")?.get("auditStatus")?.asInt == 1 } }
    }

    @Test
    fun aNewSignatureFromTheProfileEditorIsSaved() {
        ImTestSupport.login("ajie", "abc12345")
        // As the Me tab opens the editor of one's own profile.
        val editor = open(ProfileDetailActivity::class.java, Intent(context, ProfileDetailActivity::class.java).putExtra("modify_profile", true))
        // Its rows take taps once the profile has loaded.
        ImTestSupport.await { editor.findViewById<View>(R.id.signature_view).hasOnClickListeners() }
        // The row's click handler is set only after load, which the previous wait checks; the tap
        // then starts the signature editor for a result.
        editor.findViewById<View>(R.id.signature_view).performClick()
        val request = shadowOf(editor).nextStartedActivityForResult
        // The started intent is used to build the real signature screen, so the extras the editor
        // sends are the ones the screen reads.
        val sign = Robolectric.buildActivity(EditSignatureActivity::class.java, request.intent).setup().get()
        sign.findViewById<EditText>(R.id.signature_editor).setText("周末爱爬山")
        shadowOf(sign).clickMenuItem(R.id.submit)
        ImTestSupport.await { sign.isFinishing }
        // By the time the screen is finishing, the server already holds the new signature.
        assertEquals("周末爱爬山", StubServer.current().state().user(100002).str("signature"))
        // The editor takes the screen's answer and shows the new text.
        shadowOf(editor).receiveResult(request.intent, shadowOf(sign).resultCode, shadowOf(sign).resultIntent)
        assertEquals("周末爱爬山", editor.findViewById<TextView>(R.id.signature_editor).text.toString())
    }

    @Test
    fun aBirthdayPickedInTheProfileEditorIsSavedAndShown() {
        ImTestSupport.login("ajie", "abc12345")
        val editor = open(ProfileDetailActivity::class.java, Intent(context, ProfileDetailActivity::class.java).putExtra("modify_profile", true))
        val row = editor.findViewById<View>(R.id.birthday_view)
        // The row first shows the seeded birthday, which proves the profile has loaded before the
        // picker is opened.
        ImTestSupport.await { "1993-11-02" in texts(row) }
        row.performClick()
        // The picker opens on the latest birthday it offers, 18 years ago today; confirm takes it.
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // The expected date is worked out in the same yyyy-MM-dd format and default locale the row
        // displays, counted back 18 years from now.
        val picked = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
            .format(java.util.Calendar.getInstance().apply { add(java.util.Calendar.YEAR, -18) }.time)
        ImTestSupport.await { picked in texts(row) }
        assertEquals(picked, StubServer.current().state().user(100002).str("birthday"))
    }

    @Test
    fun aPhotoAddedInTheProfileEditorIsUploaded() {
        ImTestSupport.login("ajie", "abc12345")
        val editor = open(ProfileDetailActivity::class.java, Intent(context, ProfileDetailActivity::class.java).putExtra("modify_profile", true))
        // The storage credential sets up the uploader first.
        val uploads = androidx.lifecycle.ViewModelProvider(editor)[app.ivp.UploadMediaViewModel::class.java]
        ImTestSupport.await { uploads.credential.value != null }
        // The photo grid shows its add slot once the profile has loaded.
        val grid = editor.findViewById<RecyclerView>(R.id.photo_recycler_view)
        // The grid's items arrive after load, so each poll measures and lays the grid out again at
        // 1080 by 600 until it has child views.
        ImTestSupport.await {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 600)
            grid.childCount > 0
        }
        // The first child is tapped, which is the add slot because this account's grid has no
        // photos yet.
        grid.getChildAt(0).performClick()
        // The gallery's answer, then the cropper's (its stand-in crops without a screen).
        val photo = java.io.File(context.cacheDir, "me.png")
        java.io.FileOutputStream(photo).use { android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(editor).nextStartedActivityForResult
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
        val crop = shadowOf(editor).nextStartedActivityForResult
        // The cropper activity is built from the crop request and run, and its result code and
        // intent are then handed back to the editor.
        val cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        val state = StubServer.current().state()
        // A single new album entry on the server shows that the upload finished and the profile
        // was updated.
        ImTestSupport.await { synchronized(state) { state.user(100002).profile.getAsJsonArray("albums")?.size() == 1 } }
    }

    @Test
    fun aRequiredProfileWithThreePhotosIsNotSubmitted() {
        ImTestSupport.login("xiaoyu", "xy123456")
        val state = StubServer.current().state()
        // Two more photos beside the seed's one: three.
        synchronized(state) {
            val albums = state.user(100001).profile.getAsJsonArray("albums")
            // Each copy takes the seed photo's fields with a fresh id from nextMediaId. The
            // post-increment uses the current value and then advances it, so the two copies get
            // different ids.
            repeat(2) { albums.add(albums[0].deepCopy().asJsonObject.apply { addProperty("id", state.nextMediaId++) }) }
        }
        // As the start opens it for an incomplete profile (not modify_profile).
        val editor = open(ProfileDetailActivity::class.java, Intent(context, ProfileDetailActivity::class.java))
        // The three photos and the add slot.
        ImTestSupport.await { editor.findViewById<RecyclerView>(R.id.photo_recycler_view).adapter?.itemCount == 4 }
        // The signature is filled in so the only missing requirement is the photo count.
        editor.findViewById<TextView>(R.id.signature_editor).text = "周末爱爬山"
        shadowOf(editor).clickMenuItem(R.id.submit)
        // The submit is refused on the client, which shows the latest toast with the photo-count
        // message.
        assertEquals("照片不足4张", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Nothing reaches the server: half a second on, it keeps the old signature.
        Thread.sleep(500)
        // The signature stays at the seeded text, so the refused submit sent no update.
        assertEquals("喜欢旅行和音乐", synchronized(state) { state.user(100001).str("signature") })
    }

    @Test
    fun aRecordedVoiceIntroIsUploadedAndSubmitted() {
        ImTestSupport.login("ajie", "abc12345")
        // The microphone permission is granted ahead of time so the long press records instead of
        // asking for permission.
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        // As the profile editor's voice row opens it.
        val page = open(AudioRecordActivity::class.java, Intent(context, AudioRecordActivity::class.java))
        val record = page.findViewById<View>(R.id.record_button)
        // A long press records; the microphone's file is written here, as the recorder would.
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        java.io.File(context.externalCacheDir, "audio_temp_voice.m4a").writeBytes(ByteArray(64))
        // The test waits until the duration label shows the expected five-second text before
        // releasing the press.
        ImTestSupport.await { page.findViewById<TextView>(R.id.duration_text).text == "5秒" }
        // The UP event ends the recording. The submit after it uploads the file and saves the
        // duration.
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        page.findViewById<View>(R.id.submit_button).performClick()
        ImTestSupport.await { page.isFinishing }
        val user = StubServer.current().state().user(100002)
        // The saved duration is 5, matching the label, and the stored address lies under user
        // 100002's audio folder.
        assertEquals(5, user.num("audioTime"))
        assertTrue(user.str("audioAddress").contains("/100002/audio/"))
    }

    @Test
    fun aCheckedTagIsSavedWhenLeavingTheTagChooser() {
        ImTestSupport.login("ajie", "abc12345")
        // As the profile editor's tag row opens it.
        val chooser = Robolectric.buildActivity(com.welvidor.natives.ivp.profile.tag.ChooseTagActivity::class.java,
            Intent(context, com.welvidor.natives.ivp.profile.tag.ChooseTagActivity::class.java).putExtra("max_num", 3)).setup().get()
        val hobbies = chooser.findViewById<ViewGroup>(R.id.hobby_chip_group)
        ImTestSupport.await { hobbies.childCount > 0 }
        // The first unchecked chip is chosen, so the tap checks it and adds a tag instead of
        // removing one.
        val chip = (0 until hobbies.childCount).map { hobbies.getChildAt(it) as TextView }.first { !(it as android.widget.Checkable).isChecked }
        chip.performClick()
        // A back-key ACTION_DOWN is sent straight to the activity, and leaving the chooser this
        // way saves the choice.
        chooser.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
        val state = StubServer.current().state()
        ImTestSupport.await { chooser.isFinishing }
        // The saved tag is matched by its content against the chip's label.
        synchronized(state) { assertTrue(state.user(100002).profile.getAsJsonArray("friendTags").any { it.asJsonObject.get("content").asString == chip.text.toString() }) }
    }

    @Test
    fun theMomentsTabShowsTheFeed() {
        ImTestSupport.login("ajie", "abc12345")
        val main = open(MainActivity::class.java, Intent(context, MainActivity::class.java))
        // The call switches to the first tab directly, without touching the bottom navigation
        // views.
        main.setCurrentPage(0) // as the bottom navigation switches to the first tab
        val state = StubServer.current().state()
        // Only moments with authStatus 1 are counted, so the feed must show at least one approved
        // moment's text.
        val passed = synchronized(state) { state.moments.filter { it.authStatus == 1 }.map { it.content } }
        ImTestSupport.await { texts(main.window.decorView).any { it in passed } }
    }

    @Test
    fun oneUsersMomentsListsHersOnly() {
        ImTestSupport.login("ajie", "abc12345")
        // As UserStateListActivity.start builds it from her profile.
        val page = open(com.welvidor.natives.ivp.ralsania.UserStateListActivity::class.java,
            Intent(context, com.welvidor.natives.ivp.ralsania.UserStateListActivity::class.java).putExtra("userId", 100001).putExtra("nickname", "小雨"))
        val state = StubServer.current().state()
        // Approved moments are split into hers, user 100001's, and everyone else's.
        val (hers, others) = synchronized(state) { state.moments.filter { it.authStatus == 1 }.partition { it.uid == 100001 } }
        ImTestSupport.await { texts(page.window.decorView).any { t -> hers.any { it.content == t } } }
        // This runs only after her text has appeared, so the other users' moments have had a
        // chance to load and must still be absent.
        assertTrue(texts(page.window.decorView).none { t -> others.any { it.content == t } })
    }

    @Test
    fun aMomentsDetailShowsItsTextAndComments() {
        ImTestSupport.login("ajie", "abc12345")
        // As StateDetailActivity.start builds it.
        val detail = open(StateDetailActivity::class.java, Intent(context, StateDetailActivity::class.java).putExtra("state_id", 1))
        // Moment 1 must show both its text and at least one comment, which means the detail and
        // its comments both loaded.
        ImTestSupport.await { texts(detail.window.decorView).let { t -> t.any { it.contains("西湖") } && t.any { it.contains("风景真美") } } }
    }

    @Test
    fun theNextPageOfAMomentsCommentsIsAddedBelowTheFirst() {
        ImTestSupport.login("ajie", "abc12345")
        val state = StubServer.current().state()
        // 22 more comments: with the 2 of the seed, two pages of 20.
        synchronized(state) {
            val moment = state.moments.first { it.id == 1 }
            // 22 comments are added with ids from nextCommentId and times 3 hours plus i minutes
            // after the moment. With the 2 seeded comments that makes 24, which is one full page
            // of 20 and a second page of 4.
            for (i in 3..24) moment.comments.add(stub.server.State.Comment().apply {
                id = state.nextCommentId++; uid = 100003; content = "第${i}条评论"; time = moment.time.plusHours(3).plusMinutes(i.toLong())
            })
        }
        val detail = open(StateDetailActivity::class.java, Intent(context, StateDetailActivity::class.java).putExtra("state_id", 1))
        // The 20th comment is the last one on the first page, so seeing it means page one has
        // loaded.
        ImTestSupport.await { texts(detail.window.decorView).any { it.contains("第20条评论") } }
        // The detail's list scrolled to the end, as its scroll listener tells the comments.
        org.greenrobot.eventbus.EventBus.getDefault().post(app.state.StateListScrollEvent())
        ImTestSupport.await { texts(detail.window.decorView).any { it.contains("第24条评论") } }
        val shown = texts(detail.window.decorView)
        // The check covers comments 3 through 24 together with a seeded one, so the second page is
        // added below the first and does not replace it.
        assertTrue((3..24).all { i -> shown.any { it.contains("第${i}条评论") } } && shown.any { it.contains("风景真美") })
    }

    @Test
    fun aMomentWithAPickedPhotoIsUploadedAndPublished() {
        ImTestSupport.login("ajie", "abc12345")
        val publish = open(StatePublishActivity::class.java, Intent(context, StatePublishActivity::class.java))
        // The storage credential sets up the uploader first (the record button shows then).
        ImTestSupport.await { publish.findViewById<View>(R.id.record_icon_layout).visibility == View.VISIBLE }
        val file = java.io.File(context.cacheDir, "pick.png")
        java.io.FileOutputStream(file).use { android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // The picked file's real path, path and image MIME type are set, since the screen may read
        // any of these.
        val picked = com.luck.picture.lib.entity.LocalMedia().apply { realPath = file.absolutePath; path = file.absolutePath; mimeType = "image/png" }
        // The picker's answer, as PictureSelector hands it back to the screen.
        val request = Intent("pick")
        // The request is started through the activity so the shadow records it; receiveResult then
        // delivers the picker's answer to that request code.
        publish.startActivityForResult(request, StatePublishActivity.REQUEST_PICK_MEDIA)
        shadowOf(publish).receiveResult(request, Activity.RESULT_OK, com.luck.picture.lib.basic.PictureSelector.putIntentResult(arrayListOf(picked)))
        val state = StubServer.current().state()
        // The photo goes to the user's folder of the storage host as soon as it is picked.
        ImTestSupport.await { synchronized(state) { state.objects.keys.any { it.contains("/100002/image/") } } }
        // The upload's success callback reaches the screen on the main thread.
        val gallery = publish.findViewById<RecyclerView>(R.id.media_gallery).adapter as app.gallery.GalleryAdapter
        // Two items are expected, the photo and one more entry; the photo's item must have cleared
        // its uploading flag.
        ImTestSupport.await { gallery.itemCount == 2 && !gallery.items[0].uploading }
        publish.findViewById<EditText>(R.id.publish_text).setText("今天天气不错")
        publish.findViewById<View>(R.id.publish_status).performClick()
        // The published moment must belong to user 100002, carry the typed text and hold exactly
        // one gallery item.
        ImTestSupport.await { synchronized(state) { state.moments.any { it.uid == 100002 && it.content == "今天天气不错" && it.gallery.size() == 1 } } }
    }

    /** A 12-second clip [name] picked on the video page, as PictureSelector hands it back to the screen. */
    private fun pickVideo(page: Activity, name: String) {
        // The file holds 2048 zero bytes, which is enough to exist and be uploaded.
        val file = java.io.File(context.cacheDir, name).apply { writeBytes(ByteArray(2048)) }
        // Its length, as the media store reads it.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(file.absolutePath, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "12000")
        val picked = com.luck.picture.lib.entity.LocalMedia().apply { realPath = file.absolutePath; path = file.absolutePath; mimeType = "video/mp4" }
        val request = Intent("pick")
        // The request code is the video list's pick code, so the result goes to its video handler
        // even when the page is a different screen.
        page.startActivityForResult(request, com.welvidor.natives.ivp.video.VideoListActivity.REQUEST_PICK_VIDEO)
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, com.luck.picture.lib.basic.PictureSelector.putIntentResult(arrayListOf(picked)))
    }

    @Test
    fun aPickedVideoIsUploadedAndGoesToReview() {
        ImTestSupport.login("ajie", "abc12345")
        // As the profile editor's video row opens it.
        val page = open(com.welvidor.natives.ivp.video.VideoListActivity::class.java, Intent(context, com.welvidor.natives.ivp.video.VideoListActivity::class.java))
        val model = androidx.lifecycle.ViewModelProvider(page)[com.welvidor.natives.ivp.video.VideoUploadViewModel::class.java]
        // The storage credential sets up the uploader first.
        ImTestSupport.await { model.credential.value != null }
        pickVideo(page, "clip.mp4")
        val state = StubServer.current().state()
        // Two server effects are awaited in turn: first the uploaded object under user 100002's
        // video folder, then one entry in that profile's videos.
        ImTestSupport.await { synchronized(state) { state.objects.keys.any { it.contains("/100002/video/") } } }
        ImTestSupport.await { synchronized(state) { state.user(100002).profile.getAsJsonArray("videos")?.size() == 1 } }
    }

    @Test
    fun aVideoTheServerRefusesLeavesOnlyTheVideosItHas() {
        ImTestSupport.login("xiaoyu", "xy123456")
        val state = StubServer.current().state()
        // This builds a profile video entry with the given id, a URL derived from that id and a
        // time of 10.
        val video = { id: Int -> JsonObject().apply { addProperty("id", id); addProperty("url", "http://v.example/$id.mp4"); addProperty("time", 10) } }
        // The account's videos are replaced with a single entry, id 900.
        synchronized(state) { state.user(100001).profile.add("videos", com.google.gson.JsonArray().apply { add(video(900)) }) }
        val page = open(com.welvidor.natives.ivp.video.VideoListActivity::class.java, Intent(context, com.welvidor.natives.ivp.video.VideoListActivity::class.java))
        val model = androidx.lifecycle.ViewModelProvider(page)[com.welvidor.natives.ivp.video.VideoUploadViewModel::class.java]
        ImTestSupport.await { model.credential.value != null }
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as com.welvidor.natives.ivp.video.VideoAdapter
        // Two items are expected: the seeded video and one other entry.
        ImTestSupport.await { adapter.itemCount == 2 }
        // The list is measured with unspecified specs and laid out at 1080 by 1920 so that
        // position 1 has a view holder to tap.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The delete mark of the one video is tapped; it is in review, so nothing is asked.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.video_delete).performClick()
        // Meanwhile the user's other phone fills the quota of nine, so the server refuses the next one.
        synchronized(state) { val videos = state.user(100001).profile.getAsJsonArray("videos"); (901..908).forEach { videos.add(video(it)) } }
        pickVideo(page, "clip2.mp4")
        // The server's refusal reaches the ViewModel as the quota message.
        ImTestSupport.await { model.errorMessage.value == "最多上传9个视频" }
        // The refused upload leaves the list; the tapped video stays.
        assertEquals(listOf(900), adapter.data.filterIsInstance<com.welvidor.natives.ivp.video.VideoUiModel.Video>().map { it.id })
    }

    @Test
    fun aProfilesVoicePlaysWithoutCountingATap() {
        ImTestSupport.login("ajie", "abc12345")
        val state = StubServer.current().state()
        val user = state.user(100001).profile
        // The seeded voice is added under the state's lock, and the finally block removes it again
        // because the server and its state outlive this test.
        synchronized(state) { user.addProperty("audioAddress", "http://img.example/xy.aac"); user.addProperty("audioTime", 8) }
        try {
            val profile = openProfile(100001)
            ImTestSupport.await { profile.findViewById<View>(R.id.play_view).visibility == View.VISIBLE }
            // Showing the play view must not leave the voice-audition click event in the analytics
            // log tag, since no tap was made.
            assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("Umeng").none { "voice_audition_clicked" in it.msg })
        } finally {
            synchronized(state) { user.remove("audioAddress"); user.remove("audioTime") }
        }
    }

    @Test
    fun thePhotoViewerPagesThroughTheGallery() {
        ImTestSupport.login("ajie", "abc12345")
        // As GalleryPagerActivity.start builds it.
        val list = arrayListOf(GalleryUiModel("http://img.example/a.jpg"), GalleryUiModel("http://img.example/b.jpg"))
        // A page index of 1 asks the viewer to open on the second of the two images.
        val viewer = open(GalleryPagerActivity::class.java, Intent(context, GalleryPagerActivity::class.java)
            .putExtra(GalleryPagerActivity.TITLE_EXTRA, "").putExtra(GalleryPagerActivity.PAGE_INDEX_EXTRA, 1)
            .putParcelableArrayListExtra(GalleryPagerActivity.GALLERY_LIST_EXTRA, list))
        val pager = viewer.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(2, pager.adapter!!.count)
        // The pager has one page per gallery entry and starts on the index that was passed in.
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun theVideoPlayerHostsThePlayerForTheUrl() {
        ImTestSupport.login("ajie", "abc12345")
        // As VideoPlayActivity.start builds it.
        val player = open(VideoPlayActivity::class.java, Intent(context, VideoPlayActivity::class.java).putExtra("video_url", "http://v.example/1.mp4"))
        // The player fragment is looked up by its container id, and after setup it has to be
        // resumed.
        val fragment = player.supportFragmentManager.findFragmentById(R.id.video_container)
        assertTrue(fragment is VideoPlayFragment && fragment.isResumed)
    }
}
