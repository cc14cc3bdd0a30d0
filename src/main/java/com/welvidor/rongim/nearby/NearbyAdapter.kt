/*
 * A ListAdapter of IMNearby rows. Submitted lists are diffed with DiffCallback, and each row is
 * bound with its nickname, its distance text and an avatar loaded by Glide. Clicks go to the
 * single listener set through setOnItemClickListener, with the row's view and its current adapter
 * position, so callers look the item up by that position.
 */
package com.welvidor.rongim.nearby

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welvidor.ivp.core.api.model.IMNearby
import com.welvidor.rongim.R

/**
 * The users nearby: avatar, nickname and distance; a tap reports the row's view and position.
 */
class NearbyAdapter : ListAdapter<IMNearby, NearbyAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Null until a listener is set, so clicks before that do nothing; setting a new listener
     * replaces the old one.
     */
    private var itemClickListener: ((View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (view: View, position: Int) -> Unit) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_nearby, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.nickname.text = item.nickname
        holder.distance.text = item.distance
        // Glide ties the load to the avatar view, so a recycled holder's earlier request is
        // replaced by this one.
        Glide.with(holder.avatar.context).load(item.avatar).into(holder.avatar)
        // A fresh listener is set on every bind; it captures the holder rather than the bound
        // position.
        holder.itemView.setOnClickListener { view ->
            // The position is read at click time, so it matches the current list.
            val current = holder.bindingAdapterPosition
            // NO_POSITION is reported while the row is being removed or before a layout pass; such
            // clicks are dropped.
            if (current != RecyclerView.NO_POSITION) {
                itemClickListener?.invoke(view, current)
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.avatar)
        val nickname: TextView = view.findViewById(R.id.nickname)
        val distance: TextView = view.findViewById(R.id.distance)
    }

    class DiffCallback : DiffUtil.ItemCallback<IMNearby>() {
        /**
         * Rows are matched by userId, so a user whose other fields change is updated in place
         * rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: IMNearby, newItem: IMNearby) = oldItem.userId == newItem.userId

        /**
         * Any difference by IMNearby's equals rebinds the row.
         */
        override fun areContentsTheSame(oldItem: IMNearby, newItem: IMNearby) = oldItem == newItem
    }
}
