/*
 * The sealed set of items ConversationAdapter shows, so its binding must cover each kind.
 */
package com.welvidor.rongim.conversation

/**
 * Media and link messages as the page shows them: images and videos (uploading until their upload
 * ends, with the fee they cost) and texts with a link to a web page or a room.
 */
sealed class MessageUiModel {

    /**
     * uploading and fee are vars, so an item can be updated in place when its upload ends and then
     * rebound; the adapter shows the uploading mark before any fee.
     */
    data class IMAGE(
        val url: String,
        var uploading: Boolean = true,
        var fee: Int = 0,
    ) : MessageUiModel()

    data class Video(
        val url: String,
        val duration: Int = 0,
        var uploading: Boolean = true,
        var fee: Int = 0,
    ) : MessageUiModel()

    /** A text whose link part opens the target page. */
    data class Web(
        val message: String,
        val link: String,
        val target: String,
    ) : MessageUiModel()

    /** A text whose link part opens the target room. */
    data class Room(
        val message: String,
        val link: String,
        val target: String,
    ) : MessageUiModel()
}
