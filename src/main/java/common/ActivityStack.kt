/*
 * Holds one volatile flag on a single shared instance, so a write made on one thread is seen by
 * reads on others.
 */
package common

/**
 * App-wide page state: [isLocked] is set by the main page for a short while after it resumes.
 */
class ActivityStack {
    @Volatile
    var isLocked: Boolean = false

    companion object {
        /** The one instance. */
        val instance = ActivityStack()
    }
}
