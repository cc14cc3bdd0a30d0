/*
 * Each type carries one server number, and value, code, value() and code() all return it.
 */
package badge

/** Member badge types as the server numbers them: 0 none, 1 VIP, 2 SVIP. */
enum class BadgeType(val value: Int) {
    NONE(0),
    VIP(1),
    SVIP(2);

    /** The server's number of this type (the same as value). */
    val code: Int get() = value

    fun value(): Int = value

    fun code(): Int = value
}
