package app.statecomment

/** A comment of the state was deleted (its comment count went down by one). */
data class StateCommentDeletedEvent(val stateId: Int)
