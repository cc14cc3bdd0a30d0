package event

/** Posted when the proof of the invite relation with userId has been submitted for audit. */
data class InviteRelationSubmitEvent(
    val userId: String,
)
