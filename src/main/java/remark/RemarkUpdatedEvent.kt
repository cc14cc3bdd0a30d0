package remark

/** The signed-in user gave userId the remark name (empty: the remark was cleared). */
data class RemarkUpdatedEvent(
    val userId: String,
    val remark: String,
)
