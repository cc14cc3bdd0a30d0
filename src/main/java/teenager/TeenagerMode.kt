/*
 * One process-wide flag, false until something sets it; Java sees it through static accessors.
 */
package teenager

/**
 * Whether teenager mode is on, kept for the whole app once the main page has read the stored
 * flag.
 */
object TeenagerMode {
    @JvmStatic
    var isOpen: Boolean = false
}
