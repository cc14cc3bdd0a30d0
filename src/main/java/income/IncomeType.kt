/*
 * Maps the server's income code to an enum by scanning its values: 2 gives DIAMOND, while 7 or -1
 * give NONE.
 */
package income

/**
 * What a received gift earned its receiver: nothing shown, coins or diamonds (the server's
 * incomeType 0, 1, 2).
 */
enum class IncomeType(val value: Int) {
    NONE(0),
    COIN(1),
    DIAMOND(2),
}

/** The income type of the server's code; an unknown code gives NONE. */
fun incomeTypeOf(type: Int): IncomeType = IncomeType.values().firstOrNull { it.value == type } ?: IncomeType.NONE
