/*
 * Builds a one-entry map holding only the open id.
 */
package params

/**
 * The parameters of an open-id login (ACID 1040) with nothing known but the open id, as for a
 * saved third-party account.
 */
object OpenIdParams {
    @JvmStatic
    fun build(openId: String): HashMap<String, Any> = hashMapOf("openId" to openId)
}
