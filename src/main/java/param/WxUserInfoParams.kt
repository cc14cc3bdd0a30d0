/*
 * Builds the WeChat login parameter maps. The user-info map carries only the code, and the login
 * map is built by LoginParams.
 */
package param

import app.params.LoginParams

/**
 * The parameters of the WeChat login: the authorisation code for the WeChat user (ACID 2172),
 * then the open-id login (ACID 1040) with what WeChat told.
 */
object WxUserInfoParams {

    @JvmStatic
    fun getParamForWXUserInfoMap(code: String?): HashMap<String, Any> = hashMapOf("code" to (code ?: ""))

    /** The same parameters as a QQ login: LoginParams.build. */
    @JvmStatic
    fun buildParams(
        accessToken: String?,
        openId: String?,
        expiresIn: String?,
        nickName: String?,
        avatar: String?,
    ): HashMap<String, Any> = LoginParams.build(accessToken, openId, expiresIn, nickName, avatar)
}
