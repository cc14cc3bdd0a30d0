package profileui

/**
 * One cell of the profile's photo or video grid. Without arguments it is the "add" placeholder;
 * [selected] marks the grid in edit mode (delete buttons shown), [certified] a medium that passed
 * review.
 */
class MediaModel(
    val type: MediaKind = MediaKind.ADD,
    val id: Int = 0,
    val url: String = "",
    val thumbUrl: String? = null,
    var selected: Boolean = false,
    val certified: Boolean = false,
)
