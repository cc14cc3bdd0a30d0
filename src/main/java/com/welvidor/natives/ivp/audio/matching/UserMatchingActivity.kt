/*
 * Hosts the matching screen for video or audio matching. The screen is opened through its router
 * path or through the start helper with an invite id and a match type. onCreate reads those extras
 * and obtains VideoAudioMatchViewModel from a vita provider. It then sets up the toolbar, adds
 * MatchingFragment and loads the saved music setting. The music setting picks the options menu, is
 * toggled from that menu by pausing or resuming music in the fragment, and is written back to
 * SharedPreferences in onStop. Both back-key presses and the toolbar navigation button show a
 * toast saying matching continues in the background.
 */
package com.welvidor.natives.ivp.audio.matching

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil.setContentView
import matching.UserMatchingActivityBase as BaseActivity
import app.core.Logger2
import app.core.ToastUtil
import databinding.ActivityUserMatchingBinding
import app.ivp.VideoAudioMatchViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.welvidor.natives.ivp.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import vita.vita
import vita.VitaOwner

@Route(path = "/app/activity/match")
@AndroidEntryPoint
class UserMatchingActivity : BaseActivity() {

    private lateinit var binding: ActivityUserMatchingBinding

    @Inject
    lateinit var sp: SharedPreferences

    /**
     * Starts false until loadMusicPreference reads the stored value. It then decides which menu is
     * inflated and what onStop saves.
     */
    private var musicEnabled = false

    private lateinit var matchViewModel: VideoAudioMatchViewModel

    /**
     * Stays empty when the intent has no invite_id extra.
     */
    private var inviteId: String = ""
    /**
     * True selects the video title and false the audio title. The value is also passed to the
     * fragment.
     */
    private var matchType = true


    override fun initStatusBar() {
        super.initStatusBar()
        unLightStatusBar()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        inviteId = intent.getStringExtra("invite_id").orEmpty()
        matchType = intent.getBooleanExtra(MATCH_TYPE_KEY, true)
        // Pick the view model provider that matches the owner kind
        val vitaBuilder = vita.with(VitaOwner.Multiple(this))
        // Each VitaOwner kind needs a different provider factory, so the when handles the Single,
        // Multiple and Global cases separately.
        matchViewModel = when (val owner = vitaBuilder.owner) {
            is VitaOwner.Single -> owner.vita.createSingleProvider(owner.owner, null)[VideoAudioMatchViewModel::class.java]
            is VitaOwner.Multiple -> owner.vita
                .createMultipleProvider(VideoAudioMatchViewModel::class.java, owner.owner, null)[VideoAudioMatchViewModel::class.java]
            is VitaOwner.Global -> owner.vita.createGlobalProvider(null)[VideoAudioMatchViewModel::class.java]
        }
        setupToolbar()
        addMatchingFragment()
        // Runs last, so its invalidateOptionsMenu rebuilds the menu with the stored music setting.
        loadMusicPreference()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // With musicEnabled true, audio_music_open is inflated, and with false, audio_music_close
        // is inflated.
        if (musicEnabled) {
            menuInflater.inflate(R.menu.audio_music_open, menu)
        } else {
            menuInflater.inflate(R.menu.audio_music_close, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.audio_music) {
            // The branch flips the flag, tells the fragment, and returns the matching icon. For
            // example, true becomes false, pauseMusic is called, and the disable icon is set. If
            // no fragment is found, only the flag and the icon change.
            item.icon = if (musicEnabled) {
                musicEnabled = false
                findMatchingFragment()?.pauseMusic()
                ContextCompat.getDrawable(context, R.drawable.audio_match_music_disable)
            } else {
                musicEnabled = true
                findMatchingFragment()?.ensureMusicPlaying()
                ContextCompat.getDrawable(context, R.drawable.audio_match_music_enable)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        // Saving in onStop carries the latest toggle to the next launch. apply writes
        // asynchronously.
        sp.edit().putBoolean(MATCH_MUSIC_KEY, musicEnabled).apply()
    }

    override fun setContentViewByDataBinding() {
        binding = setContentView(this, R.layout.activity_user_matching)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only ACTION_DOWN is checked, so one press shows one toast. The event still goes to
        // super, so normal back handling follows.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            showMatchingInBackgroundToast()
        }
        return super.dispatchKeyEvent(event)
    }


    private fun addMatchingFragment() {
        val matchingFragment = MatchingFragment.newInstance(inviteId, matchType)
        // The canonical class name tag is the same one findMatchingFragment looks up.
        supportFragmentManager.beginTransaction().replace(
            R.id.container, matchingFragment, MatchingFragment::class.java.canonicalName
        ).commit()
    }

    private fun findMatchingFragment(): MatchingFragment? {
        val fragment = supportFragmentManager.findFragmentByTag(MatchingFragment::class.java.canonicalName)
        // Returns null when no fragment has that tag or the tagged fragment is another type.
        if (fragment is MatchingFragment) {
            return fragment
        }
        return null
    }

    private fun loadMusicPreference() {
        // On the first launch, with nothing stored yet, music defaults to on.
        musicEnabled = sp.getBoolean(MATCH_MUSIC_KEY, true)
        invalidateOptionsMenu()
    }

    private fun setupToolbar() {
        ImmersionBar.with(this).statusBarColorTransformEnable(false).statusBarView(binding.statusBar).init()
        setSupportActionBar(binding.toolbar)
        binding.toolbar.title =
            if (matchType) getString(R.string.video_user_matching_title) else getString(R.string.audio_user_matching_title)
        binding.toolbar.setNavigationOnClickListener {
            Logger2.info("finish match activity by back button")
            showMatchingInBackgroundToast()
            finish()
        }
    }

    private fun showMatchingInBackgroundToast() {
        ToastUtil.showShortToast("正在后台匹配中")
    }


    companion object {
        const val MATCH_TYPE_KEY = "match_type"
        const val MATCH_MUSIC_KEY: String = "match_music"

        /**
         * The extra keys must match the ones onCreate reads. An empty inviteId and a true
         * matchType are the defaults.
         */
        fun start(context: Context, inviteId: String = "", matchType: Boolean = true) {
            val intent = Intent(context, UserMatchingActivity::class.java).apply {
                putExtra("invite_id", inviteId)
                putExtra(MATCH_TYPE_KEY, matchType)
            }
            context.startActivity(intent)
        }
    }

}
