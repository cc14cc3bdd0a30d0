/*
 * Names the host user-type code and tests a code against it.
 */
package usersession

/** The server's user types: 2 is a host (anchor), as the chat room reads userType. */
object UserTypes {
    const val HOST = 2

    @JvmStatic
    fun isHost(userType: Int): Boolean = userType == HOST
}
