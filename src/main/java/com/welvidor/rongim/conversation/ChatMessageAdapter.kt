/*
 * Holds one conversation's messages oldest first and binds each as a single text row, aligned
 * right when it is the user's own. History pages go in at the top and new messages at the end;
 * both skip a message whose non-null uId is already listed. Placeholders are removed by the msgId
 * in their extra, and gift notes kept by message id are added to a row's text when it binds.
 */
package com.welvidor.rongim.conversation

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.user.ChatIdentityHelper
import com.welvidor.natives.ivp.R
import com.welvidor.rongim.message.parse.IMMessageParser
import io.rong.imlib.model.Message
import io.rong.message.RecallNotificationMessage

/**
 * The messages of a conversation, oldest first: each as its one-line text, the user's own on the
 * right. A message already shown (same uId) is not added twice; a media upload's placeholder goes
 * when the upload ends, and a gift shows whether it was taken.
 */
class ChatMessageAdapter : RecyclerView.Adapter<ChatMessageAdapter.Holder>() {

    val messages = ArrayList<Message>()

    /** What a taken (or no longer takeable) gift shows after its text, by message id. */
    private val giftNotes = HashMap<Int, String>()

    /** A tap on a message. */
    var onItemClick: ((Message) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The item layout's root must be a LinearLayout, because its gravity moves a row to the
         * left or right; any other root fails this cast.
         */
        val row: LinearLayout = view as LinearLayout
        val text: TextView = view.findViewById(R.id.chat_message_text)
    }

    /** A page of history (newest first, as the IM gives it) before what is shown. */
    fun addHistory(page: List<Message>) {
        // A message with a null uId never matches, so it is always kept, and duplicates inside the
        // page itself stay. Example: a page with sentTime 300, 200, 100, none of them shown,
        // becomes 100, 200, 300 and goes in above the current first row.
        val older = page.filter { m -> messages.none { it.uId != null && it.uId == m.uId } }.sortedBy { it.sentTime }
        messages.addAll(0, older)
        notifyItemRangeInserted(0, older.size)
    }

    /** A new message at the end; false when it was shown already. */
    fun add(message: Message): Boolean {
        if (message.uId != null && messages.any { it.uId == message.uId }) {
            return false
        }
        messages.add(message)
        notifyItemInserted(messages.size - 1)
        return true
    }

    /** Removes the placeholder whose extra carries [msgId] (a media upload that ended). */
    fun removePlaceholder(msgId: String) {
        // Only the first message whose extra carries msgId is removed; a message without a
        // readable extra never matches.
        val index = messages.indexOfFirst { IMMessageParser.getExtraFromRawMessage(it)?.msgId == msgId }
        if (index >= 0) {
            messages.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /** Shows [note] after the gift message [messageId]. */
    fun noteGift(messageId: Int, note: String) {
        // The note is kept even when the message is not listed yet, so a row bound later still
        // shows it.
        giftNotes[messageId] = note
        val index = messages.indexOfFirst { it.messageId == messageId }
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    fun hasGiftNote(messageId: Int): Boolean = giftNotes.containsKey(messageId)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message, parent, false))

    override fun getItemCount(): Int = messages.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = messages[position]
        holder.text.text = textOf(message) + giftNotes[message.messageId].orEmpty()
        holder.itemView.setOnClickListener { onItemClick?.invoke(message) }
        // A message counts as the user's own when the IM marks it as sent or its sender id is the
        // local one.
        val mine = message.messageDirection == Message.MessageDirection.SEND ||
            ChatIdentityHelper.isLocalSender(message.senderUserId)
        holder.row.gravity = if (mine) Gravity.END else Gravity.START
    }

    companion object {
        /** What a message shows: its text, or a word for voice, image, video and gift; a recall notice. */
        fun textOf(message: Message): String {
            if (message.content is RecallNotificationMessage) {
                return "消息已撤回"
            }
            val content = IMMessageParser.getContentFromRawMessage(message) ?: return ""
            val text = ConversationMessageText.buildMessageText(message.senderUserId, message.targetId, content, null)
            return text.removePrefix(content.prefix)
        }
    }
}
