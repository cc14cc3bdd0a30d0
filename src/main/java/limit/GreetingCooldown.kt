package limit

/**
 * Whether the user may greet again now, and else in how many minutes.
 */
data class GreetingCooldown(
    val isAvailable: Boolean,
    val remainingMinutes: Int,
)
