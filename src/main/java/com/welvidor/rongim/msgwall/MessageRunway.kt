/*
 * Queues message wall entries and slides each one across the screen, right to left, one at a time.
 * onReceiveMessage appends entries to a FIFO queue. showNextMessage pops the head into setMessage,
 * which fills the avatar and span text; startMessage then sizes the view and posts
 * startInAnimator, whose end callback pops the next entry. Entries are accepted only while
 * resumed, and pausing drops the queue and cancels the running slide.
 */
package com.welvidor.rongim.msgwall

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import carbon.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.welvidor.ivp.core.api.model.MessageWallModel
import com.welvidor.ivp.core.util.SpanUtils
import com.welvidor.rongim.R
import app.core.DensityUtils
import app.core.DisplayUtils
import app.core.Logger2
import databinding.MessageRunwayBinding
import app.image.ImageLoader
import java.util.LinkedList
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.links.AgreementLinks
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A view that scrolls message wall entries (gift, recharge, member) across the screen one by one.
 */
class MessageRunway @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), DefaultLifecycleObserver {
    private val binding: MessageRunwayBinding =
        MessageRunwayBinding.inflate(LayoutInflater.from(context), this, true)

    private val highlightColor = Color.parseColor("#FFE400")

    /**
     * Icon edge in pixels, passed to Glide so the inline gift image is 14dp square.
     */
    private val giftIconSize = DisplayUtils.dp2px(14)

    /**
     * Works as a FIFO: add appends at the tail and pop takes the head.
     */
    private val messageList = LinkedList<MessageWallModel>()

    /**
     * True from show() to hide(). While it is true, onReceiveMessage only queues, because the
     * animation end callback drains the queue.
     */
    private var currentMessageRunning = false

    /**
     * Stays true until the first posted start runs, and gives that entry a 3000 ms delay. While it
     * is true, onReceiveMessage only queues, so within this class playback begins only from a
     * direct setMessage call.
     */
    private var firstTime = true

    /**
     * Set only by onResume and onPause. Entries arriving while it is false are dropped, not
     * queued.
     */
    private var onResume = false

    private var animator: ObjectAnimator? = null

    /**
     * Starting translationX, which places the view just past the right edge.
     */
    private val screenWidth = DensityUtils.getScreenWidth(context).toFloat()

    init {
        // INVISIBLE keeps the view's layout space while nothing runs.
        hide()
        initView()
    }

    private fun hide() {
        visibility = INVISIBLE
        currentMessageRunning = false
    }

    private fun show() {
        visibility = VISIBLE
        currentMessageRunning = true
    }

    private fun initView() {
        binding.container.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.parseColor("#BA79FF"), Color.parseColor("#E072FF"))
        )

        // Lets the click spans in the detail text receive taps.
        binding.detail.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showNextMessage() {
        Logger2.i("showNextMessage size: ${messageList.size}")
        if (messageList.isNotEmpty()) {
            setMessage(messageList.pop())
        } else {
            // An empty queue ends the run and clears currentMessageRunning.
            hide()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        onResume = true
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        onResume = false
        // The queue is cleared before cancel because Animator.cancel calls onAnimationCancel and
        // then onAnimationEnd. That end callback runs showNextMessage, which now finds nothing and
        // hides rather than starting another entry.
        messageList.clear()
        animator?.cancel()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    fun onReceiveMessage(model: MessageWallModel) {
        Logger2.i("onReceiveMessage running: $currentMessageRunning")
        if (!onResume) {
            return
        }

        messageList.add(model)
        // After the first entry, a new entry waits in the queue while a slide is running. If no
        // slide is running, it is popped and shown at once.
        if (!currentMessageRunning && !firstTime) {
            showNextMessage()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setMessage(model: MessageWallModel) {
        Logger2.i("message: $model")
        with(binding) {
            // The avatar loads for every type. An unknown type leaves the previous detail text in
            // place and still starts.
            ImageLoader.load(context, avatar, model.senderAvatar)
            when (model.type) {
                WallType.GIFT.value -> {
                    setGiftDetail(model)
                }
                WallType.RECHARGE.value -> {
                    setRechargeDetail(model)
                }
                WallType.MEMBER.value -> {
                    setMemberDetail(model)
                }
            }
        }

        // Gift entries start from setGiftDetail once their detail text has been set.
        if (model.type != WallType.GIFT.value) {
            startMessage(model)
        }
    }

    private fun startMessage(model: MessageWallModel) {
        // Width is the measured text plus 34dp of padding. For example, 300 px of text at density
        // 3 gives 402 px.
        val detailWidth = binding.detail.paint.measureText(
            binding.detail.text.toString()
        ).toInt() + DisplayUtils.dp2px(15 + 15 + 4)

        layoutParams.width = detailWidth

        // firstTime is cleared inside the posted block, so any start requested before that block
        // runs also gets the 3000 ms delay.
        val messageDelay = if (firstTime) 3000L else 0L
        binding.container.postDelayed({
            show()
            startInAnimator(model, detailWidth)
            firstTime = false
        }, messageDelay)
    }

    private fun setMemberDetail(wallModel: MessageWallModel) {
        binding.detail.text = SpanUtils()
            .append("恭喜")
            .append(" " + wallModel.senderNick + " ")
            .setClickSpan(highlightColor, false) {}
            .setForegroundColor(highlightColor)
            .append("成为了")
            .append("${context.getString(R.string.app_name_ivp)}尊享会员，")
            .setForegroundColor(highlightColor)
            .append("享受免费视频福利！ ")
            .setForegroundColor(highlightColor)
            .appendImage(R.drawable.message_wall_applause, 2)
            .appendImage(R.drawable.message_wall_applause, 2)
            .appendImage(R.drawable.message_wall_applause, 2)
            .create()
    }

    private fun setRechargeDetail(wallModel: MessageWallModel) {
        binding.detail.text = SpanUtils()
            .append("恭喜")
            .append(" " + wallModel.senderNick + " ")
            .setClickSpan(highlightColor, false) {}
            .setForegroundColor(highlightColor)
            .append("完成了")
            .append("充值任务，")
            .setForegroundColor(highlightColor)
            .append("获取奖励大礼包！ ")
            .setForegroundColor(highlightColor)
            .appendImage(R.drawable.message_wall_applause, 2)
            .appendImage(R.drawable.message_wall_applause, 2)
            .appendImage(R.drawable.message_wall_applause, 2)
            .create()
    }

    private fun setGiftDetail(wallModel: MessageWallModel) {
        // giftSn, receiverNick, giftNum and giftName must be non-null here, or the !! operators
        // throw.
        Glide.with(context)
            .load(AgreementLinks.giftIconUrl(wallModel.giftSn!!))
            .override(giftIconSize, giftIconSize)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?,
                ) {
                    binding.detail.text = SpanUtils()
                        .append(wallModel.senderNick)
                        .setClickSpan(highlightColor, false) {}
                        .append(" 送 ")
                        .append(wallModel.receiverNick!!)
                        .setForegroundColor(highlightColor)
                        .append("${wallModel.giftNum!!}个")
                        .appendImage(resource)
                        .append(wallModel.giftName!!)
                        .setForegroundColor(highlightColor)
                        .append(" 掌声祝福!!")
                        .appendImage(R.drawable.message_wall_applause, 2)
                        .appendImage(R.drawable.message_wall_applause, 2)
                        .appendImage(R.drawable.message_wall_applause, 2)
                        .create()
                    // The entry starts only once the icon is ready, since the measured width
                    // depends on the full text.
                    startMessage(wallModel)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // No-op.
                }
            })
    }

    private fun startInAnimator(wallModel: MessageWallModel, detailWidth: Int) {
        // Ending at minus the view width moves the view fully past the left edge, because
        // startMessage set its width to detailWidth. Example: width 402 on a 1080 px screen slides
        // from 1080 to -402.
        val endX = -detailWidth.toFloat()

        animator = ObjectAnimator.ofFloat(
            this,
            View.TRANSLATION_X,
            screenWidth,
            endX
        )

        animator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                showNextMessage()
            }

            // Cancel only hides. The end callback that follows a cancel then drains the queue.
            override fun onAnimationCancel(animation: Animator) {
                hide()
            }
        })

        animator!!.duration = animationDuration(wallModel.type)

        animator!!.start()
    }

    private fun animationDuration(type: Int): Long {
        // Durations are fixed, so speed depends on width: 1482 px over 5000 ms is about 0.3 px per
        // ms.
        return if (type == WallType.GIFT.value) {
            10000L
        } else {
            5000L
        }
    }
}
