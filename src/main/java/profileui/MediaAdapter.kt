/*
 * Holds the grid's cells in data and turns each one into a view according to MediaModel.type. The
 * ADD kind shows only the add icon; other cells load their image and show the certified mark and
 * the delete button according to their flags. addItem, add, remove and removeItem tell
 * RecyclerView which position changed. Taps on a cell or on its delete button go to the listeners
 * set from outside.
 */
package profileui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.welvidor.natives.ivp.R

/**
 * The profile's photo or video grid: uploaded media (thumbnail, a "certified" mark, a delete
 * button while the grid is in edit mode) and the "add" placeholder.
 */
class MediaAdapter : RecyclerView.Adapter<MediaAdapter.Holder>() {

    val data: MutableList<MediaModel> = ArrayList()

    private var onItemClick: ((View, Int) -> Unit)? = null
    private var onDeleteListener: MediaDeleteListener? = null

    /**
     * Returns the adapter's own list, not a copy; a caller that edits it directly must notify the
     * adapter itself.
     */
    fun getMediaList(): MutableList<MediaModel> = data

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        onItemClick = listener
    }

    fun setOnDeleteListener(listener: MediaDeleteListener) {
        onDeleteListener = listener
    }

    fun addItem(item: MediaModel) {
        data.add(item)
        notifyItemInserted(data.size - 1)
    }

    fun add(position: Int, item: MediaModel) {
        data.add(position, item)
        notifyItemInserted(position)
    }

    fun remove(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * MediaModel is a plain class without its own equals, so indexOf matches only this very
     * instance; an equal-looking model is not found, and nothing is removed.
     */
    fun removeItem(item: MediaModel) {
        val position = data.indexOf(item)
        if (position >= 0) {
            remove(position)
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_media, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        val isAdd = item.type == MediaKind.ADD
        holder.addIcon.visibility = if (isAdd) View.VISIBLE else View.GONE
        holder.image.visibility = if (isAdd) View.GONE else View.VISIBLE
        holder.certified.visibility = if (!isAdd && item.certified) View.VISIBLE else View.GONE
        holder.delete.visibility = if (!isAdd && item.selected) View.VISIBLE else View.GONE
        if (!isAdd) {
            // thumbUrl is preferred; when it is null, the full url is loaded instead.
            ImageLoader.load(holder.itemView.context, holder.image, item.thumbUrl ?: item.url)
        }
        holder.itemView.setOnClickListener { view ->
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClick?.invoke(view, pos)
        }
        holder.delete.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onDeleteListener?.onDelete(pos, data[pos])
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.media_image)
        val addIcon: TextView = view.findViewById(R.id.media_add)
        val certified: TextView = view.findViewById(R.id.media_certified)
        val delete: ImageView = view.findViewById(R.id.media_delete)
    }
}
