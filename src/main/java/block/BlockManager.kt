/*
 * Stores the blocked ids as one comma-joined string under a key made from the signed-in user's id,
 * so each account on the device has its own list. Every call rereads that string, and an empty
 * string gives an empty set. setBlocked writes the whole set back.
 */
package block

import app.core.SharedPrefs

/**
 * The IM users the signed-in user has blocked (by IM id): their messages are not shown. Kept in
 * the preferences, per signed-in user.
 */
object BlockManager {
    private const val PREFS = "im.block"

    private fun key(): String = "blocked_" + app.ivp.UserSession.getUserId()

    private fun blocked(): MutableSet<String> =
        SharedPrefs.getInstance(PREFS).getString(key()).split(',').filter { it.isNotEmpty() }.toMutableSet()

    @JvmStatic
    fun isBlocked(imUserId: String): Boolean = imUserId in blocked()

    @JvmStatic
    fun setBlocked(imUserId: String, block: Boolean) {
        val set = blocked()
        if (block) set.add(imUserId) else set.remove(imUserId)
        SharedPrefs.getInstance(PREFS).putValue(key(), set.joinToString(","))
    }
}
