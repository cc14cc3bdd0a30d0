/*
 * Binds GalleryUiModel rows to gallery cells. Each cell loads its image through ImageLoader and
 * shows the play mark. setData and setOnItemClickListener only pass through to SimpleListAdapter's
 * replaceAll and setItemClickListener.
 */
package app.profile

import android.view.View
import app.base2.ItemViewHolder
import app.base2.SimpleListAdapter
import app.image.ImageLoader
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.profile.GalleryUiModel

/** The videos on a profile page: each cell shows the cover (or the url when there is none) with a play mark. */
class GalleryAdapter : SimpleListAdapter<GalleryUiModel>(ArrayList()) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_social_state_gallery

    override fun bindItem(holder: ItemViewHolder, position: Int, item: GalleryUiModel) {
        val cover = holder.getImageView(R.id.item_social_state_gallery_cover)
        // ifEmpty falls back only on an empty cover: cover "" with url "a.mp4" loads "a.mp4",
        // while a non-empty cover is loaded and url is ignored.
        ImageLoader.load(cover.context, cover, item.cover.ifEmpty { item.url })
        holder.getImageView(R.id.item_social_state_gallery_play).visibility = View.VISIBLE
    }

    /** Replaces the shown items. */
    fun setData(list: List<GalleryUiModel>) {
        replaceAll(list)
    }

    /** listener gets the clicked cell and its position. */
    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        setItemClickListener { v, position -> listener(v, position) }
    }
}
