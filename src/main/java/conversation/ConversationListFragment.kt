package conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.crypto.RealCertStatusManager
import app.imuser.IMUserRepository
import app.ivp.LoginStateManager
import chatlist.HiltChatListFragmentBase
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.common.bean.event.RefreshConversationEvent
import com.welvidor.natives.ivp.common.bean.event.UnreadConversationChangeEvent
import com.welvidor.natives.ivp.common.bean.event.UpdateConversationEvent
import com.welvidor.rongim.R
import com.welvidor.rongim.conversation.ConversationActivity
import com.welvidor.rongim.conversation.ConversationMessageText
import com.welvidor.rongim.message.parse.IMMessageParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * The list of private conversations: each partner's remark or nickname, the latest message, its
 * time and the unread count. A tap opens the conversation, a long press offers to remove it. The
 * list is read again when it becomes visible and when a conversation or the unread state changes.
 */
class ConversationListFragment : HiltChatListFragmentBase() {

    @Inject
    lateinit var viewModelFactory: ConversationListViewModel.Factory

    @Inject
    lateinit var realCertStatusManager: RealCertStatusManager

    @Inject
    lateinit var loginManager: LoginStateManager

    @Inject
    lateinit var dataSource: UserInMemoryDatasource

    private val viewModel: ConversationListViewModel by viewModels {
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                viewModelFactory.create(handle) as T
        }
    }

    private val users = IMUserRepository()

    private val adapter = Adapter()

    private lateinit var emptyView: TextView

    override fun injectMembers(component: Any) {
        (component as FragmentInjector).injectConversationListFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_conversation_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyView = view.findViewById(R.id.conversation_list_empty)
        val list = view.findViewById<RecyclerView>(R.id.conversation_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        viewModel.conversations.observe(viewLifecycleOwner) { items ->
            adapter.submit(items)
            emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.load()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnreadChanged(event: UnreadConversationChangeEvent) {
        viewModel.load()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationRefresh(event: RefreshConversationEvent) {
        viewModel.load()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationUpdate(event: UpdateConversationEvent) {
        viewModel.load()
    }

    private fun confirmRemove(item: ConversationListViewModel.Item) {
        AlertDialog.Builder(requireContext())
            .setMessage("删除该会话？")
            .setPositiveButton("删除") { _, _ -> viewModel.remove(item.conversation) }
            .setNegativeButton("取消", null)
            .show()
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.conversation_name)
        val message: TextView = view.findViewById(R.id.conversation_message)
        val time: TextView = view.findViewById(R.id.conversation_time)
        val unread: TextView = view.findViewById(R.id.conversation_unread)
    }

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        private val items = ArrayList<ConversationListViewModel.Item>()

        fun submit(list: List<ConversationListViewModel.Item>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_row, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val conversation = item.conversation
            holder.name.text = item.remark ?: conversation.targetId
            if (item.remark == null) {
                // Without a remark the partner's nickname is shown once it is known.
                users.getUser(conversation.targetId) { user ->
                    if (holder.bindingAdapterPosition == position) {
                        holder.name.text = user.nickname
                    }
                }
            }
            val content = IMMessageParser.getContentFromRawMessage(conversation.latestMessage)
            holder.message.text = content?.let {
                ConversationMessageText.buildMessageText(conversation.senderUserId, conversation.targetId, it, null)
                    .removePrefix(it.prefix)
            } ?: ""
            holder.time.text = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(conversation.sentTime))
            holder.unread.text = conversation.unreadMessageCount.toString()
            holder.unread.visibility = if (conversation.unreadMessageCount > 0) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                users.getUser(conversation.targetId) { user -> ConversationActivity.start(requireContext(), user) }
            }
            holder.itemView.setOnLongClickListener {
                confirmRemove(item)
                true
            }
        }
    }
}
