/*
 * A no-argument predicate that returns true on every call.
 */
package reporting

object AlwaysTrue : () -> Boolean {
    override fun invoke(): Boolean = true
}
