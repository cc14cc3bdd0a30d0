/*
 * Binds each row to a muted, looping video preview with a thumbnail, a price line, a nickname and
 * a call button. bindItem builds a new player for every bind and prepares it from the item's URL.
 * It stores the player in players, keyed by adapter position, and releases any player already
 * stored there. The host drives all stored players through pauseAll, playAll and releaseAll. A tap
 * on the call button sends the item's userId to the listener given to setClickListener.
 */
package choosevideo

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import app.core.Logger2
import core.dp2px
import app.core.noFastClick
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.welvidor.ivp.core.api.model.ChooseVideoBean
import com.xiyujiaoyou.xyjy.R

class ChooseVideoAdapter(
    list: MutableList<ChooseVideoBean> = mutableListOf()
) : SimpleListAdapter<ChooseVideoBean>(list) {

    /**
     * Stays null until setClickListener is called, so taps before that are ignored.
     */
    private var clickListener: ((Int) -> Unit)? = null

    /**
     * Keyed by adapter position, not by holder, so each position holds at most one player at a
     * time.
     */
    val players: MutableMap<Int, SimpleExoPlayer> = mutableMapOf()

    fun setClickListener(listener: (Int) -> Unit) {
        clickListener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ItemViewHolder, position: Int, item: ChooseVideoBean) {
        Logger2.i("${position}, ${item.url}")

        val playerView = holder.getView(R.id.player_view) as PlayerView
        val thumbnail = holder.getImageView(R.id.thumbnail)
        val callPrice = holder.getTextView(R.id.call_price)
        val nickname = holder.getTextView(com.faceunity.nama.R.id.nickname)
        val callButton = holder.getView(R.id.video_call)

        Glide.with(thumbnail.context.applicationContext)
            .load(item.imgUrl)
            .thumbnail(0.1f)
            .into(thumbnail)

        // A new source and player are made on every bind. The player starts paused, muted and set
        // to repeat, and the listener below starts playback.
        val videoSource = ProgressiveMediaSource.Factory(DefaultHttpDataSourceFactory("demoplayer"))
            .createMediaSource(Uri.parse(item.url))

        val player: SimpleExoPlayer = SimpleExoPlayer.Builder(playerView.context).build()
        player.playWhenReady = false
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.volume = 0f

        player.prepare(videoSource)

        // Show the thumbnail while buffering and start playback once the video is ready
        player.addListener(object : Player.EventListener {

            // Each bind creates its own listener object, so this flag is tracked per player.
            private var started = false

            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                Logger2.e("Oops! Error occurred while playing media.")
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
                super.onPlayerStateChanged(playWhenReady, state)
                when (state) {
                    Player.STATE_BUFFERING -> {
                        thumbnail.isVisible = true
                    }
                    Player.STATE_ENDED -> {
                    }
                    Player.STATE_IDLE -> {
                    }
                    Player.STATE_READY -> {
                        thumbnail.isVisible = false
                        // Only the first READY starts playback; later returns to READY leave
                        // playWhenReady as pauseAll or playAll set it.
                        if (!started) {
                            started = true
                            player.playWhenReady = true
                        }
                    }
                }
            }
        })
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        playerView.setKeepContentOnPlayerReset(true)
        playerView.useController = false
        playerView.player = player

        // Rebinding a position releases the old player before the new one replaces it, so the old
        // one is not left unreleased.
        players.remove(position)?.release()
        players[position] = player

        // For example, a price of 30 gives "30金豆/分钟".
        callPrice.text = "${item.price}金豆/分钟"
        nickname.text = item.nickname
        callButton.setOnClickListener {
            it.noFastClick {
                // Passes the item's userId to the listener, not the row position.
                clickListener?.invoke(item.userId)
            }
        }
    }

    fun pauseAll() {
        // map is used only to iterate, and its result is discarded. This includes players for rows
        // that are no longer on screen.
        players.map {
            val (_, player) = it
            player.playWhenReady = false
        }
    }

    fun releaseAll() {
        // Releases every player currently in the map, but the map itself is not cleared.
        players.map {
            val (_, player) = it
            player.release()
        }
    }

    fun playAll() {
        players.map {
            val (_, player) = it
            player.playWhenReady = true
        }
    }

    // Two items share the parent's height, minus three 3dp gaps
    override fun onViewHolderCreated(itemView: View, parent: ViewGroup) {
        val parentHeight = parent.measuredHeight.toFloat()
        val dp3 = itemView.context.dp2px(3f)
        // For example, with a 1000px parent and a dp3 of 9px, (1000 - 27) / 2 = 486.5, which
        // becomes 486px after toInt.
        val vh = (parentHeight - 3 * dp3) / 2

        val params = itemView.layoutParams.apply {
            height = vh.toInt()
        }
        itemView.layoutParams = params
    }

    override fun getLayoutId(position: Int): Int {
        // Every position uses this same layout.
        return R.layout.item_choose_video_call
    }
}
