/*
 * Resolves an income-type code through incomeTypeOf and gives true unless the result is
 * IncomeType.NONE.
 */
package mapper

import income.IncomeType
import income.incomeTypeOf

/**
 * Whether a gift's earning is shown to its receiver: only for a known income type.
 */
object IncomeTypeMapper {
    @JvmStatic
    fun map(incomeType: Int): Boolean = incomeTypeOf(incomeType) != IncomeType.NONE
}
