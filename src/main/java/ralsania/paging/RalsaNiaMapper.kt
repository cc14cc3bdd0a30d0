/*
 * Turns each page of StateItem into RalsaNia through SocialStateMapper and records the result in
 * LocalRalsaNiaCache as it goes. Both extension functions lead to that same map call. The cache is
 * an insertion-ordered map keyed by stateId and guarded by the object's lock.
 */
package ralsania.paging

import com.welvidor.ivp.core.api.model.StateItem
import com.welvidor.natives.ivp.ralsania.data.RalsaNia
import mapper.SocialStateMapper

/**
 * Maps a page of the server's states to list items (through SocialStateMapper) and keeps them in
 * LocalRalsaNiaCache.
 */
object RalsaNiaMapper {
    fun map(list: List<StateItem>): List<RalsaNia> =
        SocialStateMapper.toRalsaNia(list).also { LocalRalsaNiaCache.keep(it) }
}

/** The page as list items; the same mapping under the follow list's name. */
fun List<StateItem>.toSocialStates(): List<RalsaNia> = RalsaNiaMapper.map(this)

/** The page as list items; the same mapping under the nearby and own lists' name. */
fun List<StateItem>.convert(): List<RalsaNia> = RalsaNiaMapper.map(this)

/**
 * The states the lists have loaded in this process, newest load last, one entry per state (a
 * later load replaces an earlier copy). LocalRalsaNiaPagingSource pages through them.
 */
object LocalRalsaNiaCache {
    private val states = LinkedHashMap<Int, RalsaNia>()

    @Synchronized
    fun keep(list: List<RalsaNia>) {
        for (state in list) {
            // Removing first moves a reloaded state to the end, where a plain put would keep its
            // old place: after keeping A and B, keeping A again gives B, A.
            states.remove(state.stateId)
            states[state.stateId] = state
        }
    }

    @Synchronized
    fun cachedStates(): List<RalsaNia> = ArrayList(states.values)

    @Synchronized
    fun clear() {
        states.clear()
    }
}
