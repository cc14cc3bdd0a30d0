package app.audiocall

/** The called side answered the voice call (posted on EventBus). */
class AudioAnswerEvent
