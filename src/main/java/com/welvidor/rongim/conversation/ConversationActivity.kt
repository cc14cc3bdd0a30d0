/*
 * Opens a chat screen for one target user. The companion's start packs the user, conversation type
 * and three origin flags into an Intent, and onCreate reads them back under the same keys. It then
 * places a ConversationFragment built from those values in the conversation container. Whether the
 * fragment appears at once or only after the view model's registerRongIM callback depends on
 * UserSession.isFirstLaunch.
 */
package com.welvidor.rongim.conversation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.conversation.ConversationActivity_Base
import app.core.Logger2
import app.databinding.ActivityConversationBinding
import app.helper.ConnectHelper
import app.ivp.UserSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.rongim.R
import com.welvidor.rongim.RongIMViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imlib.model.Conversation

/**
 * Hosts a [ConversationFragment] for the target user, placed with a fragment replace transaction.
 */
@Route(path = "/rong/activity/conversation")
@AndroidEntryPoint
class ConversationActivity : ConversationActivity_Base() {

    /**
     * Lazy, so ViewModelProvider is only asked after the activity exists; the view model is scoped
     * to this activity.
     */
    private val viewModel: RongIMViewModel by lazy {
        ViewModelProvider(this)[RongIMViewModel::class.java]
    }

    private lateinit var binding: ActivityConversationBinding

    private lateinit var connectHelper: ConnectHelper
    
    /**
     * Holds the target's imUserId once onCreate has run, and stays empty before then.
     */
    private var targetUserId: String = ""

    override fun setContentViewByDataBinding() {
        binding = ActivityConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupRechargeFunctions()

        connectHelper = ConnectHelper(this)

        // The !! makes onCreate throw if the activity is started without a TARGET_USER_KEY extra;
        // start and launch always put one.
        val targetUser = intent.getParcelableExtra<IMUser>(TARGET_USER_KEY)!!
        targetUserId = targetUser.imUserId
        // A missing extra falls back to PRIVATE, the same default start uses.
        val conversationType = intent.getIntExtra(
            CONVERSATION_TYPE_KEY,
            Conversation.ConversationType.PRIVATE.value
        )
        val fromNearby = intent.getBooleanExtra(FROM_NEARBY_KEY, false)
        val fromGreeting = intent.getBooleanExtra(GREETING_KEY, false)
        val fromNotification = intent.getBooleanExtra(FROM_NOTIFICATION_KEY, false)
        // When RongIM is not connected yet, register first and show the conversation afterwards.
        Logger2.i("connect success: ${UserSession.isFirstLaunch}")
        // When isFirstLaunch is false, the fragment is added only inside the registerRongIM
        // callback, so the screen stays empty until that callback runs; when it is true, the
        // fragment is added right away.
        if (!UserSession.isFirstLaunch) {
            viewModel.registerRongIM {
                showConversation(targetUser, conversationType, fromNearby, fromGreeting, fromNotification)
            }
        } else {
            showConversation(targetUser, conversationType, fromNearby, fromGreeting, fromNotification)
        }
    }

    /**
     * The defaults on fromNearby and fromGreeting never take effect here, because onCreate passes
     * every argument.
     */
    private fun showConversation(
        targetUser: IMUser,
        conversationType: Int,
        fromNearby: Boolean = false,
        fromGreeting: Boolean = false,
        fromNotification: Boolean,
    ) {
        val conversationFragment = ConversationFragment.newInstance(
            targetUser,
            conversationType,
            fromNearby,
            fromGreeting,
            fromNotification = fromNotification
        )
        // replace removes any fragment already in the container, so calling this again leaves
        // exactly one conversation fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.conversation_container, conversationFragment)
            .commit()
    }

    /**
     * These keys are shared by start, which writes the extras, and onCreate, which reads them; a
     * key renamed on only one side silently yields the default value.
     */
    companion object {
        const val TARGET_USER_KEY = "target_user"
        const val CONVERSATION_TYPE_KEY = "conversation_type"
        const val FROM_NEARBY_KEY = "from_nearby"
        const val GREETING_KEY = "greeting"
        const val FROM_NOTIFICATION_KEY = "from_notification"

        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            imUser: IMUser,
            conversationType: Int = Conversation.ConversationType.PRIVATE.value,
            fromNearby: Boolean = false,
            fromGreeting: Boolean = false,
            fromNotification: Boolean = false,
        ) {
            context.startActivity(
                Intent(context, ConversationActivity::class.java).apply {
                    putExtra(TARGET_USER_KEY, imUser)
                    putExtra(CONVERSATION_TYPE_KEY, conversationType)
                    putExtra(FROM_NEARBY_KEY, fromNearby)
                    putExtra(GREETING_KEY, fromGreeting)
                    putExtra(FROM_NOTIFICATION_KEY, fromNotification)
                },
            )
        }

        /** Opens the private conversation with the user from an activity. */
        @JvmStatic
        @JvmOverloads
        fun launch(activity: Activity, imUser: IMUser, fromNearby: Boolean = false) {
            // Always uses the PRIVATE type and false for the greeting and notification flags; only
            // fromNearby is passed on, by name.
            start(activity, imUser, fromNearby = fromNearby)
        }
    }
}
