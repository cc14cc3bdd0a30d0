/*
 * Keeps the offered amounts in one process-wide list, which is empty until setAmounts first runs.
 */
package app.recharge

/**
 * The recharge amounts (yuan) currently on offer; an amount outside them is not remembered as
 * the last one paid.
 */
object PayAmounts {
    private var amounts: List<Int> = emptyList()

    @JvmStatic
    fun getAmounts(): List<Int> = amounts

    /** Set by the screen that loads the recharge list. */
    @JvmStatic
    fun setAmounts(list: List<Int>) {
        // toList copies, so later changes to the caller's list don't reach getAmounts.
        amounts = list.toList()
    }
}
