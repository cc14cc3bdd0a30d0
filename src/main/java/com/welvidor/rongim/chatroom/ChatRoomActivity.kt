package com.welvidor.rongim.chatroom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ivp.AppConstants
import chatroom.ChatRoomDataSource
import chatroom.ChatRoomViewModel2
import chatroom.ChatRoomViewModelFactoryProvider
import chatroom.ChatRoomViewModelMembersInjector
import com.welvidor.natives.ivp.R
import com.welvidor.rongim.conversation.ConversationMessageText
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import kotlinx.coroutines.MainScope

/**
 * The chat room (the square): joins the room, shows its messages (history first, then the new
 * ones and the user's own) and sends what is typed through the server, which counts the day's
 * messages and may refuse them.
 */
class ChatRoomActivity : AppCompatActivity() {

    companion object {
        /** The public room the square opens when no room is named. */
        const val SQUARE_ROOM_ID = "square"

        // The room state is one per process, as the app's singletons are.
        private val dataSource by lazy { ChatRoomDataSource() }
        private val inMemory by lazy { ChatRoomViewModel2(MainScope(), dataSource) }

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, roomId: String = SQUARE_ROOM_ID) {
            val intent = Intent(context, ChatRoomActivity::class.java)
                .putExtra(AppConstants.ROOM_ID_KEY, roomId)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val viewModel: ChatRoomViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val model = ChatRoomViewModelFactoryProvider.newInstance(inMemory)
                ChatRoomViewModelMembersInjector.injectDataSource(model, dataSource)
                return model as T
            }
        })[ChatRoomViewModel::class.java]
    }

    private val adapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_room)
        findViewById<View>(R.id.chat_room_back).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.chat_room_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val tip = findViewById<TextView>(R.id.chat_room_tip)
        val input = findViewById<EditText>(R.id.chat_room_input)
        val send = findViewById<Button>(R.id.chat_room_send)

        inMemory.models.observe(this) {
            adapter.submit(it)
            list.scrollToPosition(adapter.itemCount - 1)
        }
        // The user's own messages are echoed here once the server took them.
        viewModel.latestMessage.observe(this) {
            adapter.add(it)
            list.scrollToPosition(adapter.itemCount - 1)
        }
        inMemory.remainingCount.observe(this) {
            if (it >= 0) tip.text = getString(R.string.chat_room_remaining, it)
        }
        viewModel.tip.observe(this) {
            if (it.isNotEmpty()) tip.text = getString(R.string.chat_room_blocked, it)
        }
        viewModel.banned.observe(this) {
            if (it) {
                tip.setText(R.string.chat_room_banned)
                send.isEnabled = false
            }
        }
        send.setOnClickListener {
            viewModel.sendChatMessage(msg = input.text.toString().trim())
            input.setText("")
        }

        val roomId = intent.getStringExtra(AppConstants.ROOM_ID_KEY) ?: SQUARE_ROOM_ID
        viewModel.chatRoomManager.join(roomId) { joined ->
            if (joined) viewModel.loadLocalHistory(roomId)
        }
    }

    override fun onDestroy() {
        if (isFinishing) viewModel.chatRoomManager.quit()
        super.onDestroy()
    }

    /** Text of a room message: its body without the kind prefix. */
    private fun textOf(message: Message): String {
        val raw = (message.content as? TextMessage)?.content.orEmpty()
        val body = if (raw.startsWith("[") && raw.length >= 6 && raw[5] == ']') raw.substring(6) else raw
        return ConversationMessageText.bodyText(body)
    }

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        private val items = ArrayList<Message>()

        fun submit(list: List<Message>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        fun add(message: Message) {
            items.add(message)
            notifyItemInserted(items.size - 1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = TextView(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return Holder(view)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val message = items[position]
            holder.text.text = "${message.senderUserId}: ${textOf(message)}"
        }

        override fun getItemCount(): Int = items.size
    }

    private class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
