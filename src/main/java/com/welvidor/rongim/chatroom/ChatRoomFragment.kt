/*
 * Chat-room screen built on HiltChatListFragmentBase. onViewCreated wires the toolbar, the message
 * list, the side entries and the input. It then observes the shared repository for the room's
 * messages and remaining count, and the view model for the echoed own messages, tips and bans.
 * Last, it joins the room through chatRoomManager and loads local history once joined. Typed text
 * goes from InputListener to sendChatMessage, and a ChatNumEvent updates the remaining count. The
 * room is quit only when the activity is finishing.
 */
package com.welvidor.rongim.chatroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.JsonUtils
import app.crypto.RealCertStatusManager
import app.databinding.ChatRoomFragmentBinding
import app.ivp.AppConstants
import chatlist.HiltChatListFragmentBase
import chatroom.AtMeDataSource
import chatroom.ChatNumEvent
import chatroom.ChatRoomViewModel2
import chatroom.FragmentInjector
import com.welvidor.ivp.core.api.model.MessagePrefix
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.R
import com.welvidor.rongim.conversation.ConversationMessageText
import com.welvidor.rongim.message.parse.ExtraUserInfo
import com.welvidor.rongim.redpacket.RedPacketInfo
import com.welvidor.rongim.redpacket.rank.RedPacketRankActivity
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import listener.OnIMInputListener
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The chat room (the square): joins the room, shows its messages (history first, then the new
 * ones and the user's own) and sends what is typed in its input through the server, which counts
 * the day's messages and may refuse them. Its side entries: when someone @-mentioned the user, one
 * opens [AtMeActivity]; a red packet that comes in offers a quick reply to its sender.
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

    private lateinit var binding: ChatRoomFragmentBinding

    override fun injectMembers(component: Any) {
        (component as FragmentInjector).injectChatRoomFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The keyboard-switch root takes its context as the activity, so it is inflated in the activity's.
        binding = ChatRoomFragmentBinding.inflateView(requireActivity().layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.conversationToolbar.setNavigationOnClickListener { requireActivity().finish() }
        binding.redPacketRank.setOnClickListener { RedPacketRankActivity.start(requireContext()) }
        // EventBus throws on a second registration, and the view can be rebuilt while the fragment
        // stays registered until onDestroy, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val list = binding.recyclerMessageList
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val tip = view.findViewById<TextView>(R.id.chat_room_tip)
        val sideEntries = ChatRoomSideEntriesManager(binding.sideEntriesContainer)
        // The manager is tied to the view's lifecycle, and a new one is made each time the view is
        // created.
        viewLifecycleOwner.lifecycle.addObserver(sideEntries)
        binding.imInput.setEmotionView(binding.imEmotionView)
        binding.imInput.setIMInputListener(InputListener())

        // A null profile is skipped, so the view model keeps the last info it was given.
        dataSource.myInfo.observe(viewLifecycleOwner) { info -> if (info != null) viewModel.updateMyInfo(info) }
        // -1 means no list has been seen yet, so the first emission (the history already present)
        // offers no red-packet reply.
        var shown = -1
        // Each emission is the whole list. For example, with 20 shown and 23 now, only the last 3
        // are checked for red packets and shown becomes 23; a list that is no longer than before
        // adds no replies.
        repository.models.observe(viewLifecycleOwner) {
            // Red packets that came after the page showed the room offer their quick reply.
            if (shown >= 0) it.drop(shown).forEach { message -> redPacketOf(message, sideEntries) }
            shown = it.size
            adapter.submit(it)
            list.scrollToPosition(adapter.itemCount - 1)
        }
        // The user's own messages are echoed here once the server took them.
        viewModel.latestMessage.observe(viewLifecycleOwner) {
            // Appended to the adapter only, so the next repository emission replaces the rows,
            // including this one.
            adapter.add(it)
            list.scrollToPosition(adapter.itemCount - 1)
        }
        repository.remainingCount.observe(viewLifecycleOwner) {
            // Negative counts are ignored, so the tip keeps whatever it showed before.
            if (it >= 0) tip.text = getString(R.string.chat_room_remaining, it)
        }
        viewModel.tip.observe(viewLifecycleOwner) {
            // An empty tip is ignored instead of showing the blocked text with nothing in it.
            if (it.isNotEmpty()) tip.text = getString(R.string.chat_room_blocked, it)
        }
        viewModel.banned.observe(viewLifecycleOwner) {
            // A ban only disables the edit field; a later false value does not enable it again.
            if (it) {
                tip.setText(R.string.chat_room_banned)
                binding.imInput.getEdit().isEnabled = false
            }
        }
        // The @-me entry shows when the first page of mentions is not empty.
        pagingDataSource.loadNext { mentions -> if (mentions.isNotEmpty()) sideEntries.attach() }

        // newInstance sets this argument; the square room is the fallback when it is missing.
        val roomId = arguments?.getString(AppConstants.ROOM_ID_KEY) ?: ChatRoomActivity.SQUARE_ROOM_ID
        // History loads only after a successful join; a failed join loads no history.
        viewModel.chatRoomManager.join(roomId) { joined ->
            if (joined) viewModel.loadLocalHistory(roomId)
        }
    }

    /** A red packet of the room ([MessagePrefix.RED_PACKET], its sender in the extra) goes to the side entries. */
    private fun redPacketOf(message: Message, sideEntries: ChatRoomSideEntriesManager) {
        // Only text messages are checked. A non-text message, a body without the prefix or an
        // extra that does not parse leaves the side entries untouched.
        val content = message.content as? TextMessage ?: return
        if (!content.content.orEmpty().startsWith(MessagePrefix.RED_PACKET.value)) return
        val sender = JsonUtils.fromJson(content.extra, ExtraUserInfo::class.java) ?: return
        // The info combines the user id from the extra with the message's sender id, and uses an
        // empty avatar when the extra has none.
        sideEntries.onRedPacketReceived(RedPacketInfo(sender.userId, message.senderUserId, sender.avatar.orEmpty()), sender)
    }

    /** What the room's input hands on: text (with its @-mentioned user) is sent to the room; voice, plus and album are not sent from here. */
    private inner class InputListener : OnIMInputListener {
        override fun onSendText(content: String, atUserId: String, atNickname: String) {
            viewModel.sendChatMessage(targetId = atUserId, targetNick = atNickname, msg = content)
        }

        override fun onStartRecord() {}

        override fun onVoiceRecorded(path: String, duration: Int) {}

        override fun onPlus() {}

        override fun onAlbum() {}
    }

    /** A red packet the user sent earned room messages: the count left is the one its reply gave. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatNum(event: ChatNumEvent) {
        repository.setRemainingCount(event.chatNum)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Quitting only when the activity finishes keeps the room joined across a configuration
        // change, when onDestroy runs but the activity lives on.
        if (activity?.isFinishing == true) viewModel.chatRoomManager.quit()
        super.onDestroy()
    }

    /** Text of a room message: its body without the kind prefix. */
    private fun textOf(message: Message): String {
        val raw = (message.content as? TextMessage)?.content.orEmpty()
        // Strips a six-character bracketed prefix. For "[abcd]hi", raw[0] is '[' and raw[5] is
        // ']', so the body is "hi"; "[ab]hi" has no ']' at index 5 and is kept whole.
        val body = if (raw.startsWith("[") && raw.length >= 6 && raw[5] == ']') raw.substring(6) else raw
        return ConversationMessageText.bodyText(body)
    }

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        private val items = ArrayList<Message>()

        fun submit(list: List<Message>) {
            // Each repository emission is the complete list, so the rows are replaced wholesale
            // and every row is rebound.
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
            // Each row shows the sender's raw user id, then the text.
            holder.text.text = "${message.senderUserId}: ${textOf(message)}"
        }

        override fun getItemCount(): Int = items.size
    }

    private class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    companion object {
        /**
         * The room id is kept in the arguments, so it survives the system recreating the fragment.
         */
        fun newInstance(roomId: String): ChatRoomFragment =
            ChatRoomFragment().apply { arguments = bundleOf(AppConstants.ROOM_ID_KEY to roomId) }
    }
}
