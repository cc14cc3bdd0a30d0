/*
 * Builds a fresh map on each call with all five keys always present. A null argument becomes an
 * empty string, so the map never holds a null value.
 */
package app.params

/**
 * The parameters of a third-party (QQ) login: the platform's access token, open id and token
 * lifetime, and the user's nickname and avatar there.
 */
object LoginParams {
    @JvmStatic
    fun build(
        accessToken: String?,
        openId: String?,
        expiresIn: String?,
        nickName: String?,
        avatar: String?,
    ): HashMap<String, Any> = hashMapOf(
        "accessToken" to (accessToken ?: ""),
        "openId" to (openId ?: ""),
        "expiresIn" to (expiresIn ?: ""),
        "nickName" to (nickName ?: ""),
        "avatar" to (avatar ?: ""),
    )
}
