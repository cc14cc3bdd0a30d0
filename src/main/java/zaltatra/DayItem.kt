/*
 * Mutable state of one day cell, read by DayAdapter on each bind. All three flags start false and
 * change only through the set functions below.
 */
package zaltatra

/**
 * One day cell of the 7-day event: its number, whether the server has sent that day yet, whether
 * it is the day shown and whether it has a finished task not yet claimed.
 */
class DayItem(val day: Int) {
    var hasData: Boolean = false
        private set
    var selected: Boolean = false
        private set
    var claimable: Boolean = false
        private set

    fun setHasData(hasData: Boolean) {
        this.hasData = hasData
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun setClaimable(claimable: Boolean) {
        this.claimable = claimable
    }
}
