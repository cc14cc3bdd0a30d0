/*
 * Shows fate conversation items in a RecyclerView list, and ItemDiffCallback compares the old and
 * new items when a list is submitted. Each bind attaches click and context-menu handlers that
 * forward to the listeners set through the two setters. It then fills the avatar, nickname,
 * message, member badge, unread count and tag from the item. View holders are inflated from a
 * single item layout and look up their child views once, when each holder is built.
 */
package com.welvidor.natives.ivp.mainpage.fate.search

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base2.OnItemClickListener
import app.base2.OnItemContextMenuListener
import conversation.FateConversationItem
import app.image.ImageLoader
import com.welvidor.ivp.core.widget.MemberBadge
import com.welvidor.natives.ivp.R

internal class FateSearchAdapter(
    callback: ItemDiffCallback = ItemDiffCallback(),
) : ListAdapter<FateConversationItem, FateSearchAdapter.FateSearchViewHolder>(callback) {

    /**
     * Both listeners are nullable until a setter is called, so events that come earlier are
     * dropped.
     */
    private var contextMenuListener: OnItemContextMenuListener? = null
    private var itemClickListener: OnItemClickListener? = null

    fun setContextMenuListener(listener: OnItemContextMenuListener) {
        contextMenuListener = listener
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    override fun onBindViewHolder(holder: FateSearchViewHolder, position: Int) {
        // The listener and the position are read when the event fires, and bindingAdapterPosition
        // is used there rather than the bound position, so the reported index stays current after
        // items move without a rebind.
        holder.itemView.setOnClickListener { v -> itemClickListener?.onItemClick(v, holder.bindingAdapterPosition) }
        holder.itemView.setOnCreateContextMenuListener { menu, v, menuInfo ->
            contextMenuListener?.onItemContextMenu(menu, v, menuInfo, holder.bindingAdapterPosition)
        }

        val item = getItem(position)

        ImageLoader.loadImage(
            holder.avatarView.context,
            holder.avatarView,
            item.avatarUrl,
            R.drawable.ivp_common_default_avatar_80,
        )
        holder.nicknameView.text = item.nickname
        holder.messageView.text = item.message
        holder.memberBadge.setType(item.memberType)

        // A count of 0 hides the badge and a count of 5 shows "5". The text is set even while the
        // badge is hidden.
        holder.unreadCountView.visibility = if (item.unreadCount > 0) View.VISIBLE else View.GONE
        holder.unreadCountView.text = item.unreadCount.toString()

        holder.fateTagView.visibility = if (item.hasFateTag) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FateSearchViewHolder {
        return FateSearchViewHolder.create(parent)
    }

    class FateSearchViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {
        companion object {
            fun create(parent: ViewGroup): FateSearchViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_fate_conversation,
                    parent,
                    false,
                )
                return FateSearchViewHolder(view)
            }
        }

        /**
         * These findViewById lookups run once per holder, not on every bind.
         */
        val avatarView: ImageView = view.findViewById(R.id.avatar)
        val nicknameView: TextView = view.findViewById(R.id.nickname)
        val messageView: TextView = view.findViewById(R.id.message)
        val memberBadge: MemberBadge = view.findViewById(R.id.member_badge)
        val unreadCountView: TextView = view.findViewById(R.id.unread_count)
        val fateTagView: ImageView = view.findViewById(R.id.fate_tag)
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<FateConversationItem>() {
        override fun areItemsTheSame(oldItem: FateConversationItem, newItem: FateConversationItem): Boolean {
            // Identity is full equality, so an item with any changed field is treated as removed
            // and reinserted rather than changed. areContentsTheSame is then reached only for
            // equal items.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FateConversationItem, newItem: FateConversationItem): Boolean {
            return oldItem == newItem
        }
    }
}
