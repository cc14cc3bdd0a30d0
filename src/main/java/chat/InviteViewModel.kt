/*
 * Callback contract between the input view and its page: the view calls one method per user
 * action, and the implementer decides what each does. A recorded voice arrives as a file path with
 * its duration.
 */
package chat

/**
 * What the conversation's input view (IMInputView) tells its page: text to send, a recorded
 * voice, and its buttons (more, media, voice and video call, the call entry's own action, gift).
 */
interface InviteViewModel {
    fun onSendText(text: String)

    fun onVoiceRecorded(path: String, duration: Int)

    fun onRecordStart()

    fun onMoreClick()

    fun onMediaClick()

    fun onAudioCallClick()

    fun onVideoCallClick()

    fun onCallEntryAction()

    fun onGiftClick()
}
