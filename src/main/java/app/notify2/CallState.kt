package app.notify2

/** The stage of a call on its screen. */
enum class CallState {
    /** The caller waits for the callee to answer. */
    CALLING,

    /** An invitation call is being connected. */
    INVITING,

    /** The callee's phone rings. */
    ANSWERING,

    /** Both talk. */
    CHATTING,
}
