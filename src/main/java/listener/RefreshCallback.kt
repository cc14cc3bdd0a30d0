/*
 * A single-method callback with no arguments and no result.
 */
package listener

/**
 * Called when a page's content should be refreshed.
 */
interface RefreshCallback {
    fun onRefresh()
}
