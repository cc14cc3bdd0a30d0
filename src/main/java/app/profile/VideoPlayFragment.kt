/*
 * Plays one video from a URL argument in an ExoPlayer view, looping it, with a spinner shown until
 * the player reports ready. The player exists only between onResume and onPause. initPlayer builds
 * it and reapplies the saved window, position and play flag. releasePlayer saves those values and
 * frees the player, so playback resumes where it stopped. One shared listener stops the spinner on
 * STATE_READY and closes the activity on source errors, and tapping the video surface toggles play
 * and pause.
 */
package app.profile

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.trello.rxlifecycle3.components.support.RxFragment
import core.ProgressUtils as LoadingDrawables
import app.core.Logger2
import app.core.ToastUtil
import app.databinding.VideoPlayBinding
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.welvidor.natives.ivp.common.bean.event.VideoPlayEvent
import com.welvidor.natives.ivp.sdk.R
import com.welvidor.natives.ivp.video.VideoPlayActivity
import org.greenrobot.eventbus.EventBus

class VideoPlayFragment : RxFragment() {
    private lateinit var playerView: PlayerView
    /**
     * Null while the fragment is paused; onResume checks this to decide whether to build a new
     * player.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Together with windowIndex and position, this is saved by releasePlayer and reapplied by
     * initPlayer; the defaults start at the beginning and play at once.
     */
    private var playWhenReady: Boolean = true
    private var windowIndex: Int = 0
    private var position: Long = 0

    private var videoUrl: String? = null
    private var index: Int = 0

    private lateinit var binding: VideoPlayBinding
    private var loadingDrawable: CircularProgressDrawable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        videoUrl = arguments?.getString(VIDEO_URL_KEY)
        // getInt already returns 0 for a missing key; the elvis only covers a null arguments
        // bundle.
        index = arguments?.getInt(INDEX_KEY) ?: 0
        requireNotNull(videoUrl) { "must parse video url as argument" }

        Logger2.info("video url: $videoUrl")

        // Posts VideoPlayEvent(true) to the default EventBus each time the fragment attaches.
        EventBus.getDefault().post(VideoPlayEvent(true))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_video_play, container, false
        )
        playerView = binding.videoView

        (activity as? VideoPlayActivity)?.let { videoPlayActivity ->
            binding.toolbar.apply {
                // The toolbar is shown only when the host is VideoPlayActivity; its navigation
                // button finishes that activity.
                isVisible = true
                setNavigationOnClickListener {
                    videoPlayActivity.finish()
                }
            }
        }

        // The spinner starts before any player exists; playerListener stops it when the state
        // reaches STATE_READY.
        showLoading()

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Releasing on every pause saves the position and frees the player; onResume builds a new
        // one.
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        if (player == null) {
            initPlayer()
        }
    }

    private fun initPlayer() {
        if (player == null) {
            val trackSelector = DefaultTrackSelector(requireContext())
            // Rebuilds the selector's current parameters unchanged, so default track selection
            // applies.
            trackSelector.parameters = trackSelector.buildUponParameters().build()
            player = SimpleExoPlayer.Builder(requireContext())
                .setTrackSelector(trackSelector)
                .build()
        }
        playerView.player = player
        // Controls are visible at start, and with auto-show off, later state changes do not bring
        // them back.
        playerView.showController()
        playerView.controllerAutoShow = false
        // Tapping the video toggles playback
        playerView.videoSurfaceView?.setOnClickListener {
            val player = playerView.player
            Logger2.info("player: $player, ready: ${playerView.player?.playbackState}")
            // Pausing hides the controller and resuming shows it, so the controls are visible only
            // while playing.
            playerView.player?.let {
                if (it.playWhenReady) {
                    it.playWhenReady = false
                    playerView.hideController()
                } else {
                    it.playWhenReady = true
                    playerView.showController()
                }
            }
        }

        val uri = Uri.parse(videoUrl)
        val mediaSource = buildMediaSource(uri)
        // The !! holds because the block above assigns player whenever it was null.
        player!!.apply {
            this.playWhenReady = this@VideoPlayFragment.playWhenReady
            // On the first start this seeks to window 0 at position 0; after a pause it returns to
            // the values saved by releasePlayer.
            seekTo(this@VideoPlayFragment.windowIndex, this@VideoPlayFragment.position)
            // releasePlayer removes this listener before releasing, so each new player instance
            // gets it once.
            addListener(playerListener)
            // Wrapping in LoopingMediaSource restarts the video when it ends instead of stopping.
            prepare(LoopingMediaSource(mediaSource))
        }
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // The string is the user agent given to the data source factory.
        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), "exoplayer")
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
    }

    private fun releasePlayer() {
        player?.let {
            // Read before release() so the next initPlayer can resume at the same spot with the
            // same play flag.
            this.position = it.currentPosition
            this.windowIndex = it.currentWindowIndex
            this.playWhenReady = it.playWhenReady
            it.removeListener(playerListener)
            it.stop()
            it.release()
        }
        // Set to null even when it already was, so the next onResume builds a fresh player.
        player = null
    }

    /**
     * Initialized with the fragment instance, before any lifecycle callback reaches initPlayer.
     */
    private val playerListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // The label is only for logging; READY is the one state with a side effect.
            val stateString: String = when (playbackState) {
                ExoPlayer.STATE_IDLE -> "ExoPlayer.STATE_IDLE      -"
                ExoPlayer.STATE_BUFFERING -> "ExoPlayer.STATE_BUFFERING -"
                ExoPlayer.STATE_READY -> {
                    // Runs on every transition to READY, including ones after rebuffering, not
                    // only the first.
                    stopLoading()
                    "ExoPlayer.STATE_READY     -"
                }
                ExoPlayer.STATE_ENDED -> "ExoPlayer.STATE_ENDED     -"
                else -> "UNKNOWN_STATE             -"
            }
            Logger2.info("changed state to $stateString playWhenReady $playWhenReady")
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            Logger2.error("error: ${error.type}")
            // Only source errors, such as an unreachable URL, show a toast and close the activity;
            // other error types are only logged.
            if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                ToastUtil.showShortToast("视频出错")
                activity?.finish()
            }
        }
    }

    private fun showLoading() {
        // The reference is kept so stopLoading can halt this animation later.
        loadingDrawable = LoadingDrawables.createDrawable(requireContext(), Color.WHITE).apply {
            binding.loadingImage.setImageDrawable(this)
            start()
        }
    }

    private fun stopLoading() {
        // Does nothing if showLoading has not run yet.
        loadingDrawable?.stop()
    }

    companion object {
        const val VIDEO_URL_KEY = "video_url"
        const val INDEX_KEY = "index"

        /**
         * index defaults to 0, the same value onAttach falls back to when it is missing.
         */
        fun newInstance(url: String, index: Int = 0): VideoPlayFragment {
            return VideoPlayFragment().apply {
                arguments = Bundle().apply {
                    putString(VIDEO_URL_KEY, url)
                    putInt(INDEX_KEY, index)
                }
            }
        }
    }
}
