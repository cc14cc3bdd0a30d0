/*
 * Index checks that accept a null list, where no index is valid; every negative form, including
 * the extension, is !isIndexInBounds. For a list of size 3, indices 0 to 2 are in bounds and -1 or
 * 3 are out.
 */
package app.core

/**
 * Index checks for lists that may be null.
 */
object ListUtils {
    /** True when [list] is not null and [index] is in 0 until its size. */
    @JvmStatic
    fun isIndexInBounds(list: List<*>?, index: Int): Boolean =
        list != null && index >= 0 && index < list.size

    @JvmStatic
    fun isIndexOutOfBounds(list: List<*>?, index: Int): Boolean = !isIndexInBounds(list, index)

    @JvmStatic
    fun isOutOfBounds(list: List<*>?, index: Int): Boolean = !isIndexInBounds(list, index)
}

fun List<*>?.isIndexOutOfBounds(index: Int): Boolean = ListUtils.isIndexOutOfBounds(this, index)
