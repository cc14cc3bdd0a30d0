/*
 * Shows an incoming chat message as a card pinned to the top of the screen that slides in,
 * dismisses itself after three seconds, and opens the conversation when tapped. onCreate and
 * onNewIntent both pass the intent through handleIntent to fill the card, then arm or re-arm the
 * auto-dismiss timer. The enter animation records the card sizes that the exit and swipe
 * animations reuse as travel distances. Each dismissal path ends in an animator whose end listener
 * hides the card and calls finish.
 */
package com.welvidor.rongim.message

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import com.welvidor.ivp.core.api.model.MessagePrefix
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.rongim.conversation.ConversationActivity

import app.base.BaseRechargeActivity
import app.core.DensityUtils
import app.core.Logger2
import app.databinding.MessageBinding

import app.image.ImageLoader
import text.ResourceTextHelper

import kotlin.math.abs

class MessageDialogActivity : BaseRechargeActivity() {

    companion object {
        const val ARG_TARGET = "notification_target"
        const val ARG_CONTENT = "notification_content"

        @JvmStatic
        fun start(context: Context, imUser: IMUser, msg: String) {
            val intent = Intent(context, MessageDialogActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(ARG_TARGET, imUser)
            intent.putExtra(ARG_CONTENT, msg)
            context.startActivity(intent)
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private lateinit var binding: MessageBinding

    private var cardWidth: Float = 0f
    private var cardHeight: Float = 0f

    private var downX = 0f
    private var downY = 0f
    private var shouldDismiss = false
    private var shouldDismissLeft = false
    private var shouldDismissRight = false
    private var touchSlop = 0

    private var enterAnimator: ObjectAnimator? = null
    private var exitAnimator: ObjectAnimator? = null

    private fun handleIntent(intent: Intent) {
        val imUser = intent.getParcelableExtra<Parcelable>(ARG_TARGET) as? IMUser
        val content = intent.getStringExtra(ARG_CONTENT)
        Logger2.debug(content)
        setNotification(imUser, content)
    }

    /**
     * A null user returns early, leaving the card empty and without a click listener. The first
     * six characters are treated as a type prefix: if they match the video prefix, a generated
     * video description is shown, otherwise the text after them is rendered. A five-character
     * message such as "hello" becomes its own prefix and leaves an empty remainder.
     */
    private fun setNotification(imUser: IMUser?, message: String?) {
        if (imUser == null) return
        ImageLoader.load(context, binding.avatar, imUser.avatar)
        binding.nickname.text = if (imUser.nickname.isEmpty()) "" else imUser.nickname
        val msg = if (message.isNullOrEmpty()) "" else {
            val prefix = message.take(6)
            val suffix = message.removePrefix(prefix)
            if (prefix == MessagePrefix.VIDEO.value) {
                RichMessageGenerator.generateVideoMessageDesc().toText()
            } else {
                ResourceTextHelper.buildText(context.resources, suffix)
            }
        }
        binding.tvMessage.text = msg
        binding.messageCard.setOnClickListener {
            ConversationActivity.launch(this, imUser)
            finish()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addDragListener() {
        // A move counts as a dismissal only when horizontal travel exceeds the system touch slop
        // and also exceeds vertical travel. With a slop of 24, dx of -60 and dy of 10, it marks a
        // left dismissal, which is acted on at ACTION_UP. Returning shouldDismiss consumes the
        // event once a horizontal swipe is seen, so the card's own click handling does not receive
        // it.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        binding.messageCard.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    val ax = abs(dx)
                    val ay = abs(dy)
                    shouldDismiss = ax > touchSlop && ax > ay
                    shouldDismissLeft = shouldDismiss && dx < 0
                    shouldDismissRight = shouldDismiss && dx > 0
                }
                MotionEvent.ACTION_UP -> {
                    if (shouldDismissLeft) {
                        startDragLeftAnimation()
                    }
                    if (shouldDismissRight) {
                        startDragRightAnimation()
                    }
                }
                else -> {
                }
            }
            shouldDismiss
        }
    }

    private fun startCardEnterAnimation() {
        // The width comes from the screen rather than the view, so a sideways swipe moves the card
        // by a full screen width; the height is kept for the upward exit.
        cardWidth = DensityUtils.screenWidth(context).toFloat()
        cardHeight = DensityUtils.viewHeight(binding.messageCard).toFloat()
        Logger2.info("width: $cardWidth, height: $cardHeight")
        // Animating translationY from minus the card height to 0 slides the card down into its
        // resting place from just above it.
        enterAnimator = ObjectAnimator.ofFloat(binding.messageCard, "translationY", -cardHeight, 0f)
        enterAnimator?.let {
            it.duration = 200
            it.start()
        }
    }

    private fun startCardExitAnimation() {
        exitAnimator = ObjectAnimator.ofFloat(binding.messageCard, "translationY", 0f, -cardHeight)
        exitAnimator?.let {
            it.duration = 200
            it.interpolator = DecelerateInterpolator()
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.messageCard.visibility = View.GONE
                    finish()
                }
            })
            it.start()
        }
    }

    private fun startDragLeftAnimation() {
        exitAnimator = ObjectAnimator.ofFloat(binding.messageCard, "translationX", 0f, -cardWidth)
        exitAnimator?.let {
            it.duration = 200
            it.interpolator = DecelerateInterpolator()
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.messageCard.visibility = View.GONE
                    finish()
                }
            })
            it.start()
        }
    }

    private fun startDragRightAnimation() {
        ObjectAnimator.ofFloat(binding.messageCard, "translationX", 0f, cardWidth).let {
            it.duration = 200
            it.interpolator = DecelerateInterpolator()
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.messageCard.visibility = View.GONE
                    finish()
                }
            })
            it.start()
        }
    }

    /**
     * Zero transition resources suppress the window animation, since the card has already animated
     * itself away.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A full-size window with top gravity keeps the card at the top edge.
        window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            attributes?.run {
                gravity = Gravity.TOP
            }
        }
        intent?.let {
            handleIntent(it)
        }

        startCardEnterAnimation()

        // After three seconds the card leaves on its own unless onNewIntent restarts the
        // countdown.
        handler.postDelayed(autoDismissRunnable, 3000)

        addDragListener()

        // Disabling the root on the first tap stops repeated taps from starting a second exit
        // animation.
        binding.messageRoot.setOnClickListener {
            it.isEnabled = false
            dismiss()
        }
    }

    /**
     * onCreate uses binding right after super.onCreate returns, so this hook must have assigned it
     * by then.
     */
    override fun setContentViewByDataBinding() {
        binding = MessageBinding.inflateView(layoutInflater)
        setContentView(binding.root)
    }

    private fun dismiss() {
        startCardExitAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the handler drops any pending auto-dismiss, so dismiss never runs after
        // destruction.
        handler.removeCallbacksAndMessages(null)
        enterAnimator?.cancel()
        exitAnimator?.cancel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger2.info(intent.toString())
        intent?.let {
            handleIntent(it)
        }
        // A newer message replaces the card's content and restarts the full three-second
        // countdown. All pending handler work is cleared first, so only one dismissal stays
        // queued.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(autoDismissRunnable, 3000)
    }

    private var autoDismissRunnable = Runnable {
        dismiss()
    }
}
