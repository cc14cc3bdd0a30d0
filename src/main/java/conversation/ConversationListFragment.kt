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
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.conversation2.ConversationHeaderAdapter
import app.crypto.RealCertStatusManager
import app.databinding.ItemConversationListBinding
import app.imuser.IMUserRepository
import app.ivp.LoginStateManager
import app.user.ChatIdentityHelper
import chatlist.HiltChatListFragmentBase
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.mainpage.MainActivity
import com.welvidor.natives.ivp.common.bean.event.RefreshConversationEvent
import com.welvidor.natives.ivp.common.bean.event.RefreshConversationListEvent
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
 * The list of private conversations under its header (the match entry or the banners, and the
 * tasks): each partner's remark or nickname, the latest message, its time and the unread count. A
 * tap opens the conversation, a long press offers to remove it. The list is read again when it
 * becomes visible and when a conversation or the unread state changes.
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
        // The header (hosts get the banners in place of the match entry, and the tasks) over the conversations.
        val header = ConversationHeaderAdapter(
            ChatIdentityHelper.isHost(),
            { ARouter.getInstance().build("/app/activity/match").navigation() },
            ArrayList(),
            { taskId -> viewModel.claimTask(taskId) },
            { (activity as? MainActivity)?.setCurrentPage(3) },
            viewLifecycleOwner,
            ArrayList(),
        )
        list.adapter = ConcatAdapter(header, adapter)
        viewModel.conversations.observe(viewLifecycleOwner) { items ->
            adapter.submit(items)
            emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.banners.observe(viewLifecycleOwner) {
            header.bannerList.clear()
            header.bannerList.addAll(it)
            header.notifyItemChanged(0)
        }
        viewModel.tasks.observe(viewLifecycleOwner) {
            header.taskList = ArrayList(it)
            header.taskAdapter = null
            header.notifyItemChanged(0)
        }
        viewModel.loadHeader()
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationListRefresh(event: RefreshConversationListEvent) {
        viewModel.load()
    }

    private fun confirmRemove(item: ConversationListViewModel.Item) {
        AlertDialog.Builder(requireContext())
            .setMessage("删除该会话？")
            .setPositiveButton("删除") { _, _ -> viewModel.remove(item.conversation) }
            .setNegativeButton("取消", null)
            .show()
    }

    private class Holder(val binding: ItemConversationListBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        private val items = ArrayList<ConversationListViewModel.Item>()

        fun submit(list: List<ConversationListViewModel.Item>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemConversationListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val conversation = item.conversation
            val content = IMMessageParser.getContentFromRawMessage(conversation.latestMessage)
            val row = ConversationItem(
                conversation,
                item.remark?.let { IMUser(imUserId = conversation.targetId, nickname = it) },
                content?.let {
                    ConversationMessageText.buildMessageText(conversation.senderUserId, conversation.targetId, it, null)
                        .removePrefix(it.prefix)
                } ?: "",
                SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(conversation.sentTime)),
                conversation.unreadMessageCount,
            )
            holder.binding.conversation = row
            holder.binding.executePendingBindings()
            // The partner's avatar and (without a remark) nickname are shown once they are known.
            users.getUser(conversation.targetId) { user ->
                if (holder.bindingAdapterPosition == position) {
                    holder.binding.conversation = row.copy(user = user.copy(nickname = item.remark ?: user.nickname))
                    holder.binding.executePendingBindings()
                }
            }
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
