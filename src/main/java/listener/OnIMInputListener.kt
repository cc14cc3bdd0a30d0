/*
 * A callback set with one method per input event. Implementers handle each event, and the
 * interface itself keeps no state.
 */
package listener

/**
 * What the chat room's input view (ChatRoomInputView) tells its page: a recording started, a
 * recorded voice, text to send (with the @-mentioned user, "0" for none), and its plus and album
 * entries.
 */
interface OnIMInputListener {
    fun onStartRecord()

    fun onVoiceRecorded(path: String, duration: Int)

    fun onSendText(content: String, atUserId: String, atNickname: String)

    fun onPlus()

    fun onAlbum()
}
