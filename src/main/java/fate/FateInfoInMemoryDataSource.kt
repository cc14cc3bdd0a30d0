/*
 * Holds one FateResponse in memory as a singleton, so every screen that injects it reads and
 * writes the same state. save() replaces the state with a fetched one. updateFilter() swaps in a
 * copy that carries a new seek condition. card and unreadCount() derive their values from the
 * state on every read.
 */
package fate

import com.welvidor.ivp.core.api.model.FateResponse
import com.welvidor.ivp.core.api.model.SeekCondition
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The last fate state fetched from the server, kept for the app's lifetime so the fate screens
 * share it.
 */
@Singleton
class FateInfoInMemoryDataSource @Inject constructor() {

    /**
     * This is a public var, so callers can also replace the state or set it to null directly,
     * bypassing save().
     */
    var fateInfo: FateResponse? = null

    /** The card offer of the last saved state; null until a state with a price list is saved. */
    val card: FateCard?
        get() = fateInfo?.let { info ->
            if (info.priceList.isEmpty()) null else FateCard(info.privilegeList, info.priceList)
        }

    /** Keeps a fetched state; null leaves the current one. */
    fun save(info: FateResponse?) {
        if (info != null) {
            fateInfo = info
        }
    }

    /** Writes a filter the server accepted into the kept state. */
    fun updateFilter(minAge: Int, maxAge: Int, address: String) {
        // Does nothing while no state is saved, because the copy is made on null. SeekCondition
        // takes address, then maxAge, then minAge, so minAge 18 and maxAge 30 become
        // SeekCondition(address, 30, 18).
        fateInfo = fateInfo?.copy(seekCondition = SeekCondition(address, maxAge, minAge))
    }

    /** Days left on the fate card, or null before any state was fetched. */
    fun unreadCount(): Int? = fateInfo?.remainDayNum
}
