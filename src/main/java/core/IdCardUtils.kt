/*
 * Validates an ID number in three steps: its shape, its birth date and then its check character.
 * Each step returns false as soon as it fails.
 */
package core

import java.util.Locale

/** Checks of mainland resident ID numbers. */
object IdCardUtils {
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECKS = "10X98765432"

    /**
     * An 18-character number: 17 digits, a valid birth date in positions 7 to 14, and the last
     * character the ISO 7064 check character of the first 17 (x is taken as X).
     */
    @JvmStatic
    fun isValid(id: String?): Boolean {
        val number = id?.trim()?.uppercase(Locale.ROOT) ?: return false
        if (!number.matches(Regex("\\d{17}[0-9X]"))) {
            return false
        }
        // Characters 7 to 14 are parsed as yyyyMMdd. Dates that are not on the calendar, dates
        // after today and years before 1900 all fail.
        val birth = number.substring(6, 14)
        try {
            val date = java.time.LocalDate.parse(birth, java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
            if (date.isAfter(java.time.LocalDate.now()) || date.year < 1900) {
                return false
            }
        } catch (e: java.time.format.DateTimeParseException) {
            return false
        }
        var sum = 0
        for (i in 0 until 17) {
            sum += (number[i] - '0') * WEIGHTS[i]
        }
        // The weighted sum mod 11 is an index from 0 to 10 into the 11-character CHECKS. For
        // example, a sum of 30 picks index 8, and that character must equal the 18th one.
        return CHECKS[sum % 11] == number[17]
    }
}
