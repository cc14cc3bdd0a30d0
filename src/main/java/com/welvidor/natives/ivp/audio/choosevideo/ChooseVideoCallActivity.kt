/*
 * Shows hosts' videos in a two-column grid and lets the user call one of them.
 * ChooseVideoViewModel supplies the current page through currentList. Each new page first releases
 * the adapter's players and then replaces the items. Playback follows the activity lifecycle: the
 * videos play on resume, pause on pause and are released on destroy. When AudioViewModel signals
 * limitReached, the insufficient-balance dialog opens.
 */
package com.welvidor.natives.ivp.audio.choosevideo

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.recharge.showInsufficientBalanceDialog
import choosevideo.ChooseVideoAdapter
import com.welvidor.natives.ivp.R
import com.welvidor.rongim.AudioViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Picks a host to video-call from the hosts' videos: four at a time (ChooseVideoViewModel's
 * pages), the next four on "换一批"; a video's call button starts a direct video call.
 */
@AndroidEntryPoint
class ChooseVideoCallActivity : BaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this)[ChooseVideoViewModel::class.java] }

    private val audioViewModel by lazy { ViewModelProvider(this)[AudioViewModel::class.java] }

    private val adapter = ChooseVideoAdapter()

    override fun getLayoutId(): Int = R.layout.activity_choose_video_call

    override fun initView() {
        val list = findViewById<RecyclerView>(R.id.choose_video_list)
        list.layoutManager = GridLayoutManager(this, 2)
        list.adapter = adapter
        // The adapter hands back the host's user id, which startDirectCall takes as a string.
        adapter.setClickListener { userId ->
            audioViewModel.startDirectCall(userId.toString(), true)
        }
    }

    override fun initEvent() {
        findViewById<android.view.View>(R.id.choose_video_back).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.choose_video_next).setOnClickListener {
            viewModel.updateVideoList()
        }
        viewModel.currentList.observe(this) { videos ->
            // The old players go with the old page.
            adapter.releaseAll()
            // Releasing before clearing makes sure each old player is released while the adapter
            // still holds it. The next page then starts with no old players.
            adapter.players.clear()
            adapter.replaceAll(videos.toMutableList())
        }
        audioViewModel.limitReached.observe(this) {
            showInsufficientBalanceDialog(this)
        }
        // Loads the first page when the screen opens; later pages come from the next button.
        viewModel.updateVideoList()
    }

    override fun onResume() {
        super.onResume()
        adapter.playAll()
    }

    override fun onPause() {
        super.onPause()
        adapter.pauseAll()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.releaseAll()
    }
}
