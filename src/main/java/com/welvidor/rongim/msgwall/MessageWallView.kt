/*
 * Shows a queue of wall announcements (gift, recharge or member) one at a time, each with an
 * avatar, styled text and a lock countdown. onReceiveMessage appends to a first-in-first-out list,
 * but only while the lifecycle is resumed. When nothing is running, showNextMessage pops the head
 * and either shows it at once in the in-call style or plays a fade-out, then calls setMessage and
 * a fade-in. setMessage starts a CountDownTimer whose onFinish pops the next model.
 * currentMessageRunning is the shared flag saying that a message still holds the wall.
 */
package com.welvidor.rongim.msgwall

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welvidor.ivp.core.api.model.MessageWallModel
import com.welvidor.ivp.core.util.SpanUtils
import com.welvidor.rongim.R
import app.databinding.MessageWallBinding
import app.image.ImageLoader
import java.util.LinkedList
import app.links.AgreementLinks
import app.core.DisplayUtils
import app.core.Logger2
import app.core.ClickUtils

class MessageWallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), DefaultLifecycleObserver {
    internal fun onNavProfile(userId: Int) {

    }

    /**
     * Inflated and attached during property initialization, which runs before the init block, so
     * hide and initView can already use it.
     */
    private val binding: MessageWallBinding = MessageWallBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val pink = Color.parseColor("#F8408F")
    private val blue = Color.parseColor("#6236FF")

    /**
     * Used as a first-in-first-out queue: add appends at the tail and pop removes the head, so
     * messages show in arrival order.
     */
    private val messageList = LinkedList<MessageWallModel>()
    private val giftIconSize = DisplayUtils.dp2px(20)

    /**
     * True from show until the countdown finishes with an empty queue, hide runs, or setMessage
     * skips the countdown; onReceiveMessage starts a message only while it is false.
     */
    private var currentMessageRunning = false
    private var fadeInAnimationSet: AnimationSet? = null
    private var fadeOutAnimationSet: AnimationSet? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Read from the in_call attribute; it selects the dark style, shows a directly dequeued
     * message without the fade animations, and hides the view once the queue runs dry.
     */
    private var inCall = false

    /**
     * Set only by the lifecycle callbacks; while it is false, onReceiveMessage drops incoming
     * models.
     */
    private var onResume = false

    private fun hide() {
        visibility = View.GONE
        currentMessageRunning = false
    }

    private fun initAttr(context: Context, attrs: AttributeSet?) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageWallView)
        inCall = typedArray.getBoolean(R.styleable.MessageWallView_in_call, false)
        typedArray.recycle()
    }

    init {
        hide()
        // initAttr must run before initView, because initView branches on inCall.
        initAttr(context, attrs)
        initView(context)
    }

    private fun initView(context: Context) {
        if (inCall) {
            binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.imi_black_80))
            binding.content.setTextColor(Color.WHITE)
            binding.countdown.setTextColor(Color.parseColor("#6236ff"))
        } else {
            binding.container.setBackgroundResource(R.drawable.message_wall_bg)
            binding.content.setTextColor(Color.BLACK)
            // Needed for the click spans on the sender nickname to react to taps; the in-call
            // style leaves it unset.
            binding.content.movementMethod = LinkMovementMethod.getInstance()
            binding.countdown.setTextColor(Color.parseColor("#F7B500"))
        }
    }

    private fun setGiftDetail(model: MessageWallModel) {
        // The text is set only once the gift icon has loaded, because the icon is embedded in it;
        // until then the content keeps its previous text. giftSn, receiverNick, giftNum and
        // giftName must be non-null.
        Glide.with(context)
            .load(AgreementLinks.giftImageUrl(model.giftSn!!))
            .override(giftIconSize, giftIconSize)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // With giftNum 3, this reads: nickname, " 送 ", the receiver in pink, "3个", the
                    // icon, the gift name in pink, then the closing phrase and three applause
                    // images.
                    val spanText = SpanUtils().append(model.senderNick)
                        .setClickSpan(pink, false) {
                            onNavProfile(model.senderUserId)
                        }
                        .append(" 送 ")
                        .append(model.receiverNick!!)
                        .setForegroundColor(pink)
                        .append(model.giftNum!!.toString() + "个")
                        .appendImage(resource)
                        .append(model.giftName!!)
                        .setForegroundColor(pink)
                        .append(" 掌声祝福!!")
                        .appendImage(R.drawable.message_wall_applause, 2)
                        .appendImage(R.drawable.message_wall_applause, 2)
                        .appendImage(R.drawable.message_wall_applause, 2)
                        .create()
                    binding.content.text = spanText
                }
            })
    }

    private fun setMemberDetail(model: MessageWallModel) {
        val spanText = SpanUtils().append("恭喜").append(" " + model.senderNick + " ")
            .setClickSpan(pink, false) {
                onNavProfile(model.senderUserId)
            }.setForegroundColor(pink)
            .append("成为了")
            .append(context.getString(R.string.app_name_ivp) + "尊享会员，")
            .setForegroundColor(blue)
            .append("享受免费视频福利！ ")
            .setForegroundColor(pink)
            .appendImage(R.drawable.message_wall_applause, 2)
            .appendImage(R.drawable.message_wall_applause, 2)
            .appendImage(R.drawable.message_wall_applause, 2)
            .create()
        binding.content.text = spanText
    }

    private fun setRechargeDetail(model: MessageWallModel) {
        val spanText = SpanUtils().append("恭喜").append(" " + model.senderNick + " ")
            .setClickSpan(pink, false) {
                onNavProfile(model.senderUserId)
            }
            .setForegroundColor(pink)
            .append("完成了").append("充值任务，")
            .setForegroundColor(blue).append("获取奖励大礼包！ ")
            .setForegroundColor(pink)
            .appendImage(R.drawable.message_wall_applause, 2)
            .appendImage(R.drawable.message_wall_applause, 2)
            .appendImage(R.drawable.message_wall_applause, 2)
            .create()

        binding.content.text = spanText
    }

    private fun show() {
        visibility = View.VISIBLE
        currentMessageRunning = true
    }

    private fun showNextMessage() {
        Logger2.i("showNextMessage size: ${messageList.size}")
        if (messageList.isNotEmpty()) {
            // The head is removed before it is shown, so the queue holds only messages that are
            // still waiting.
            val model = messageList.pop()
            // In-call mode skips the fade-out and switches the content at once.
            if (inCall) {
                setMessage(model, true)
            } else {
                startFadeOutAnimator(model)
            }
        }
    }

    private fun startCountDown(seconds: Int) {
        var second = seconds.toLong()
        binding.countdown.visibility = View.VISIBLE
        countDownTimer = object : CountDownTimer(second * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // The label is printed before second is decremented, so with seconds = 5 it first
                // reads 5 and drops by one on each tick.
                binding.countdown.text = "锁定\n${second--}秒"
            }

            override fun onFinish() {
                Logger2.i("size: ${messageList.size}")
                binding.countdown.visibility = View.INVISIBLE
                // A waiting message is rotated in with the fade-out transition, even in in-call
                // mode.
                if (messageList.isNotEmpty()) {
                    val model = messageList.pop()
                    startFadeOutAnimator(model)
                } else {
                    // With nothing queued, in-call mode hides the wall, while the normal style
                    // keeps the last message visible and only frees the slot for the next one.
                    if (inCall) {
                        hide()
                    } else {
                        currentMessageRunning = false
                    }
                }
            }
        }.start()
    }

    private fun startFadeInAnimator() {
        // Slides up from 30% of the view's own height below its place while fading from
        // transparent to opaque over 600 ms.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0.3f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        val alphaAnimation = AlphaAnimation(0f, 1f)

        fadeInAnimationSet = AnimationSet(true)
        fadeInAnimationSet?.duration = 600
        fadeInAnimationSet?.interpolator = DecelerateInterpolator()
        fadeInAnimationSet?.addAnimation(translateAnimation)
        fadeInAnimationSet?.addAnimation(alphaAnimation)

        fadeInAnimationSet?.setAnimationListener(FadeInAnimationListener())

        // The same set drives the avatar and the content, so they move together.
        binding.avatar.startAnimation(fadeInAnimationSet)
        binding.content.startAnimation(fadeInAnimationSet)
    }

    private fun startFadeOutAnimator(model: MessageWallModel) {
        // Moves up by 30% of its own height while fading out; the next message is set only when
        // this ends, so the old text leaves before the new one enters.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -0.3f
        )
        val alphaAnimation = AlphaAnimation(1f, 0f)

        fadeOutAnimationSet = AnimationSet(true)
        fadeOutAnimationSet?.duration = 600
        fadeOutAnimationSet?.interpolator = DecelerateInterpolator()
        fadeOutAnimationSet?.addAnimation(translateAnimation)
        fadeOutAnimationSet?.addAnimation(alphaAnimation)

        fadeOutAnimationSet?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // setMessage calls show and starts the countdown for the new model.
                setMessage(model, true)
                startFadeInAnimator()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        binding.avatar.startAnimation(fadeOutAnimationSet)
        binding.content.startAnimation(fadeOutAnimationSet)
    }

    @SuppressLint("SetTextI18n")
    fun setMessage(model: MessageWallModel, withCountDown: Boolean = true) {
        show()

        ImageLoader.loadImage(context, binding.avatar, model.senderAvatar)
        // Shows the full lock time right away; the timer's ticks rewrite it.
        binding.countdown.text = "锁定\n${model.expireTime}秒"
        // A type that matches none of the three WallType values leaves the previous content text
        // in place.
        when (model.type) {
            WallType.GIFT.value -> setGiftDetail(model)
            WallType.RECHARGE.value -> setRechargeDetail(model)
            WallType.MEMBER.value -> setMemberDetail(model)
        }

        // Without the countdown the slot is freed at once, so the next received message replaces
        // this one immediately.
        if (withCountDown) {
            startCountDown(model.expireTime)
        } else {
            binding.countdown.visibility = View.GONE
            currentMessageRunning = false
        }

        if (!inCall) {
            // The listener is replaced for each message, so a tap always refers to the model now
            // shown.
            binding.avatar.setOnClickListener {
                ClickUtils.noFastClick(it) {
                    onNavProfile(model.senderUserId)
                }
            }
        }
    }

    /**
     * Called by the drag layout on a fast fling: it hides the wall, stops both animations and the
     * latest timer, then shows the next queued message if there is one.
     */
    fun clear() {
        hide()
        fadeOutAnimationSet?.cancel()
        fadeInAnimationSet?.cancel()
        countDownTimer?.cancel()
        showNextMessage()
    }

    private class FadeInAnimationListener : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {}

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        onResume = false
        // Pending messages are dropped on pause, and none are queued again until onResume runs.
        messageList.clear()
    }

    fun onReceiveMessage(model: MessageWallModel) {
        Logger2.i("onReceiveMessage running: $currentMessageRunning")
        // Models arriving before onResume or after onPause are discarded, not queued.
        if (onResume) {
            messageList.add(model)
            // If a message is already showing, the new model waits until the countdown's onFinish
            // pops it.
            if (!currentMessageRunning) {
                showNextMessage()
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        onResume = true
    }
}
