package com.welvidor.rongim.chatroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.crypto.RealCertStatusManager
import app.ivp.AppConstants
import chatlist.HiltChatListFragmentBase
import chatroom.AtMeDataSource
import chatroom.ChatRoomViewModel2
import chatroom.FragmentInjector
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.R
import com.welvidor.rongim.conversation.ConversationMessageText
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import javax.inject.Inject

/**
 * The chat room (the square): joins the room, shows its messages (history first, then the new
 * ones and the user's own) and sends what is typed through the server, which counts the day's
 * messages and may refuse them. When someone @-mentioned the user, an entry opens [AtMeActivity].
 */
class ChatRoomFragment : HiltChatListFragmentBase() {

    /** The room's messages kept for the process. */
    @Inject
    lateinit var repository: ChatRoomViewModel2

    /** Pages of the room messages that mention the user. */
    @Inject
    lateinit var pagingDataSource: AtMeDataSource

    @Inject
    lateinit var dataSource: UserInMemoryDatasource

    @Inject
    lateinit var realCertStatusManager: RealCertStatusManager

    private val viewModel: ChatRoomViewModel by viewModels()

    private val adapter = Adapter()

    override fun injectMembers(component: Any) {
        (component as FragmentInjector).injectChatRoomFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activity_chat_room, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.chat_room_back).setOnClickListener { requireActivity().finish() }
        val list = view.findViewById<RecyclerView>(R.id.chat_room_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val tip = view.findViewById<TextView>(R.id.chat_room_tip)
        val input = view.findViewById<EditText>(R.id.chat_room_input)
        val send = view.findViewById<Button>(R.id.chat_room_send)
        val atMe = view.findViewById<TextView>(R.id.chat_room_at_me)

        dataSource.myInfo.observe(viewLifecycleOwner) { info -> if (info != null) viewModel.updateMyInfo(info) }
        repository.models.observe(viewLifecycleOwner) {
            adapter.submit(it)
            list.scrollToPosition(adapter.itemCount - 1)
        }
        // The user's own messages are echoed here once the server took them.
        viewModel.latestMessage.observe(viewLifecycleOwner) {
            adapter.add(it)
            list.scrollToPosition(adapter.itemCount - 1)
        }
        repository.remainingCount.observe(viewLifecycleOwner) {
            if (it >= 0) tip.text = getString(R.string.chat_room_remaining, it)
        }
        viewModel.tip.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) tip.text = getString(R.string.chat_room_blocked, it)
        }
        viewModel.banned.observe(viewLifecycleOwner) {
            if (it) {
                tip.setText(R.string.chat_room_banned)
                send.isEnabled = false
            }
        }
        send.setOnClickListener {
            viewModel.sendChatMessage(msg = input.text.toString().trim())
            input.setText("")
        }
        // The entry shows when the first page of mentions is not empty.
        atMe.setOnClickListener { AtMeActivity.start(requireContext()) }
        pagingDataSource.loadNext { mentions -> atMe.visibility = if (mentions.isEmpty()) View.GONE else View.VISIBLE }

        val roomId = arguments?.getString(AppConstants.ROOM_ID_KEY) ?: ChatRoomActivity.SQUARE_ROOM_ID
        viewModel.chatRoomManager.join(roomId) { joined ->
            if (joined) viewModel.loadLocalHistory(roomId)
        }
    }

    override fun onDestroy() {
        if (activity?.isFinishing == true) viewModel.chatRoomManager.quit()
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

    companion object {
        fun newInstance(roomId: String): ChatRoomFragment =
            ChatRoomFragment().apply { arguments = bundleOf(AppConstants.ROOM_ID_KEY to roomId) }
    }
}
