/*
 * Binds media items into cells that show either an add tile or a thumbnail with play and delete
 * overlays. bindItem picks the visible views from the item type and its uploading flag. For normal
 * items it loads the image with Glide behind an animated progress placeholder. Delete taps go to
 * the listener set through setOnItemClickListener.
 */
package app.gallery

import android.view.View
import android.widget.ProgressBar
import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import app.core.Logger2 as Logger
import core.ProgressUtils as ProgressDrawables
import app.core.ViewUtils
import app.profile.MediaItem
import app.profile.MediaType
import app.profile.OnMediaClickListener
import com.bumptech.glide.Glide
import com.faceunity.nama.R

class GalleryAdapter @JvmOverloads constructor(
    val items: MutableList<MediaItem> = mutableListOf(),
) : SimpleListAdapter<MediaItem>(items) {

    /**
     * Null until setOnItemClickListener is called, so delete taps do nothing before then.
     */
    private var listener: OnMediaClickListener? = null

    fun setOnItemClickListener(listener: OnMediaClickListener) {
        this.listener = listener
    }

    override fun getLayoutId(position: Int): Int {
        return com.xiyujiaoyou.xyjy.R.layout.item_state_media
    }

    override fun bindItem(
        holder: ItemViewHolder,
        position: Int,
        item: MediaItem,
    ) {
        Logger.i(item.toString())
        val iv = holder.getImageView(R.id.item_gallery_border)
        val iv2 = holder.getImageView(R.id.item_gallery)
        val video = holder.getImageView(com.xiyujiaoyou.xyjy.R.id.video_play)
        val delete = holder.getImageView(R.id.item_gallery_delete)
        val loading = holder.getView(com.xiyujiaoyou.xyjy.R.id.item_gallery_loading) as ProgressBar
        // Widens the delete icon's tap area by 20, in whatever unit ViewUtils uses.
        ViewUtils.expandTouchArea(delete, 20)

        val uploading = item.uploading
        // The spinner depends only on uploading, so it can show on ADD cells as well as NORMAL
        // ones.
        loading.visibility = if (uploading) View.VISIBLE else View.GONE

        when (item.type) {
            MediaType.ADD -> {
                holder.itemView.visibility = View.VISIBLE
                iv.visibility = View.VISIBLE
                iv2.visibility = View.GONE
                video.visibility = View.GONE
                delete.visibility = View.GONE
            }

            MediaType.NORMAL -> {
                iv.visibility = View.GONE
                iv2.visibility = View.VISIBLE
                // While an item is uploading, both the play badge and the delete button stay
                // hidden, so it cannot be removed mid-upload.
                video.visibility = if (!uploading && item.isVideo) View.VISIBLE else View.GONE
                delete.visibility = if (!uploading) View.VISIBLE else View.GONE

                val drawable = ProgressDrawables.create(iv2.context)
                drawable.start()
                // Falls back to the local file when the thumbnail is null or empty, for example
                // for an item that has not been uploaded yet.
                val url = if (item.thumbnail.isNullOrEmpty()) item.localPath else item.thumbnail
                Glide.with(iv2.context)
                    .load(url)
                    .placeholder(drawable)
                    .into(iv2)
            }
        }

        // The listener gets the position captured at bind time. The click handler is also set on
        // ADD cells, where the delete icon is hidden.
        delete.setOnClickListener {
            listener?.onMediaClick(position, item)
        }
    }
}
