/*
 * Models the tiles of a media grid: MediaType tells the add button from a picked item, MediaItem
 * holds one tile, and OnMediaClickListener reports a tile with its position. MediaItem() with
 * every default is an add tile, since type defaults to ADD.
 */
package app.profile

/** The kinds of tiles of a media grid: the add button, or a photo or video. */
enum class MediaType {
    ADD,
    NORMAL,
}

/**
 * A tile of the media grid of a state being written: the add button, or a photo or video picked
 * from localPath (index: the pick it came from), with its thumbnail, while it uploads.
 */
data class MediaItem(
    val type: MediaType = MediaType.ADD,
    val index: Int = 0,
    val localPath: String = "",
    val thumbnail: String? = "",
    var uploading: Boolean = false,
    val isVideo: Boolean = false,
)

/** Hears a tile's delete button. */
fun interface OnMediaClickListener {
    fun onMediaClick(position: Int, media: MediaItem)
}
