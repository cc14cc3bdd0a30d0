/*
 * Closes any Closeable without letting a checked close failure reach the caller.
 */
package app.util

import java.io.Closeable

/**
 * Closes the resource, ignoring a failure to close; runtime exceptions other than I/O ones still
 * propagate.
 */
fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        // Caught first, so the catch-all below swallows only checked exceptions.
        throw e
    } catch (_: Exception) {
    }
}
