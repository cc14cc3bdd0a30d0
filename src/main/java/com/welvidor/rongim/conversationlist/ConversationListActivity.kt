/*
 * Lists the user's private IM conversations and lets the user open or delete one. load asks the IM
 * client for the private conversation list and hands it to the inner Adapter, which replaces its
 * rows. load runs on every resume, on each unread-change event and after a deletion. Each row
 * first shows the partner's id, then the nickname once the user repository answers, along with the
 * latest message's text, time and an unread badge.
 */
package com.welvidor.rongim.conversationlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Logger2
import app.imuser.IMUserRepository
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.bean.event.UnreadConversationChangeEvent
import com.welvidor.rongim.conversation.ConversationActivity
import com.welvidor.rongim.message.parse.IMMessageParser
import com.welvidor.rongim.conversation.ConversationMessageText
import databinding.ActivityConversationListBinding
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The user's private conversations, latest first, with each partner's name, the latest message and
 * the unread count; a tap opens the conversation, a long press removes it from the list. The list
 * is read again when the unread state changes.
 */
class ConversationListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityConversationListBinding

    private val users = IMUserRepository()

    private val adapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConversationListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.conversationListBack.setOnClickListener { finish() }
        binding.conversationList.layoutManager = LinearLayoutManager(this)
        binding.conversationList.adapter = adapter
        // Registered here and unregistered in onDestroy, so unread events reload the list for the
        // activity's whole life, even while it is in the background.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume shows changes made while another screen was on top.
        load()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnreadChanged(event: UnreadConversationChangeEvent) {
        load()
    }

    private fun load() {
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(list: List<Conversation>?) {
                // A null list counts as empty, which clears the rows and shows the empty view.
                adapter.submit(list.orEmpty())
                binding.conversationListEmpty.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            // On failure only a log line is written, and the rows from the last successful load
            // stay.
            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                Logger2.e("conversation list error: $errorCode")
            }
        }, Conversation.ConversationType.PRIVATE)
    }

    /**
     * The conversation is removed only after the user confirms, and the rows are rebuilt by a
     * fresh load rather than removed from the adapter.
     */
    private fun confirmRemove(conversation: Conversation) {
        AlertDialog.Builder(this)
            .setMessage("删除该会话？")
            .setPositiveButton("删除") { _, _ ->
                RongIMClient.getInstance().removeConversation(conversation.conversationType, conversation.targetId,
                    object : RongIMClient.ResultCallback<Boolean>() {
                        override fun onSuccess(t: Boolean?) {
                            load()
                        }

                        override fun onError(errorCode: RongIMClient.ErrorCode?) {
                            Logger2.e("remove conversation error: $errorCode")
                        }
                    })
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.conversation_name)
        val message: TextView = view.findViewById(R.id.conversation_message)
        val time: TextView = view.findViewById(R.id.conversation_time)
        val unread: TextView = view.findViewById(R.id.conversation_unread)
    }

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        private val items = ArrayList<Conversation>()

        fun submit(list: List<Conversation>) {
            // Replaces every row at once, so each load rebinds the whole list.
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_row, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val conversation = items[position]
            // The id shows until the nickname arrives, so a reused row never keeps the name of the
            // conversation it showed before.
            holder.name.text = conversation.targetId
            users.getUser(conversation.targetId) { user: IMUser ->
                if (holder.bindingAdapterPosition == position) {
                    holder.name.text = user.nickname
                }
            }
            val content = IMMessageParser.getContentFromRawMessage(conversation.latestMessage)
            // Without readable content the message line is empty; otherwise the kind prefix is
            // stripped, so a voice message shows [语音].
            holder.message.text = content?.let {
                ConversationMessageText.buildMessageText(conversation.senderUserId, conversation.targetId, it, null)
                    .removePrefix(it.prefix)
            } ?: ""
            // Formats the conversation's sentTime as month-day and 24-hour time in the device's
            // locale.
            holder.time.text = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(conversation.sentTime))
            holder.unread.text = conversation.unreadMessageCount.toString()
            holder.unread.visibility = if (conversation.unreadMessageCount > 0) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                // Opening waits for the user lookup, because ConversationActivity.start takes the
                // IMUser rather than the id.
                users.getUser(conversation.targetId) { user -> ConversationActivity.start(this@ConversationListActivity, user) }
            }
            holder.itemView.setOnLongClickListener {
                confirmRemove(conversation)
                // Returning true consumes the long press, so the click listener does not also open
                // the conversation.
                true
            }
        }
    }
}
