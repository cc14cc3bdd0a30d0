/*
 * Only two constants, so an exhaustive when over PrizeType needs two branches.
 */
package reward

/** The currency a task pays its award in. */
enum class PrizeType {
    COIN,
    DIAMOND,
}
