/*
 * Binds fate conversation messages to rows. setData replaces the whole list and addMessage inserts
 * one message at a given position. Each row is mirrored for the user's own messages and shows
 * exactly one of text, picture or voice, by message type. Media taps go to the
 * DefaultConversationListener, and whole-row taps go to the click callback, both with the row's
 * current position.
 */
package com.welvidor.natives.ivp.mainpage.fate.conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.conversation.DefaultConversationListener
import app.image.ImageLoader
import app.ivp.UserSession
import com.welvidor.natives.ivp.R
import com.welvidor.rongim.message.IMFateMessage

/**
 * The messages of a fate conversation, newest first (the list is laid out reversed): text, voice,
 * image or video, the own ones on the right. Taps on media go to the listener, any tap on a row to
 * the item click.
 */
class FateMessageAdapter : RecyclerView.Adapter<FateMessageAdapter.MessageHolder>() {

    /**
     * The adapter's own copy of the messages; setData and addMessage change it and notify the
     * list.
     */
    private val messages = ArrayList<IMFateMessage>()
    private var onItemClick: ((View, Int) -> Unit)? = null
    private var listener: DefaultConversationListener? = null

    class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val row: ViewGroup = view.findViewById(R.id.fate_message_row)
        val avatar: ImageView = view.findViewById(R.id.fate_message_avatar)
        val text: TextView = view.findViewById(R.id.fate_message_text)
        val image: ImageView = view.findViewById(R.id.fate_message_image)
        val audio: View = view.findViewById(R.id.fate_message_audio)
        val audioIcon: ImageView = view.findViewById(R.id.fate_message_audio_icon)
        val audioDuration: TextView = view.findViewById(R.id.fate_message_audio_duration)
    }

    fun setData(data: List<IMFateMessage>) {
        messages.clear()
        messages.addAll(data)
        // Redraws every row, whereas addMessage redraws only the inserted one.
        notifyDataSetChanged()
    }

    fun addMessage(index: Int, message: IMFateMessage) {
        messages.add(index, message)
        notifyItemInserted(index)
    }

    fun setOnItemClick(onItemClick: (View, Int) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun setListener(listener: DefaultConversationListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder =
        MessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_fate_message, parent, false))

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val message = messages[position]
        // A message is the user's own when fromUserId equals the session user id as text, for
        // example "1024" for id 1024.
        val own = message.fromUserId == UserSession.getUserId().toString()
        // Own messages are mirrored to the right side.
        holder.row.layoutDirection = if (own) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        ImageLoader.loadImage(holder.avatar.context, holder.avatar, message.fromAvatar)
        // Rows are recycled, so all three views are hidden first. Without this, a voice row reused
        // for text would show both.
        holder.text.visibility = View.GONE
        holder.image.visibility = View.GONE
        holder.audio.visibility = View.GONE
        when (message.type) {
            FateConversationViewModel.TYPE_AUDIO -> {
                holder.audio.visibility = View.VISIBLE
                // A missing duration shows as 0″.
                holder.audioDuration.text = "${message.duration ?: 0}″"
                holder.audio.setOnClickListener {
                    // bindingAdapterPosition is read at tap time, so the index stays right even
                    // after addMessage inserts a row above this one.
                    listener?.onAudioClick(message.content, holder.audioIcon, holder.bindingAdapterPosition)
                }
            }
            FateConversationViewModel.TYPE_IMAGE -> {
                holder.image.visibility = View.VISIBLE
                ImageLoader.loadImage(holder.image.context, holder.image, message.content)
                holder.image.setOnClickListener {
                    listener?.onImageClick(message.content, holder.image.width, holder.image.height, holder.image)
                }
            }
            FateConversationViewModel.TYPE_VIDEO -> {
                holder.image.visibility = View.VISIBLE
                // Videos show the platform play icon rather than loading their content; a tap
                // hands the content to the listener.
                holder.image.setImageResource(android.R.drawable.ic_media_play)
                holder.image.setOnClickListener { listener?.onVideoClick(message.content) }
            }
            else -> {
                holder.text.visibility = View.VISIBLE
                holder.text.text = message.content
            }
        }
        // Set on every bind; the lambda calls onItemClick only if one was given.
        holder.itemView.setOnClickListener { onItemClick?.invoke(it, holder.bindingAdapterPosition) }
    }
}
