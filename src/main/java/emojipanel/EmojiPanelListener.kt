package emojipanel

/** What an emoji panel tells its host: an emoji was picked, or the panel's send was pressed. */
interface EmojiPanelListener {
    /** Send was pressed; [emoji] is the text the panel hands over. */
    fun onSendClick(emoji: CharSequence?)

    /** An emoji was picked (its tag, for the host to insert). */
    fun onEmojiClick(emoji: CharSequence?)
}
