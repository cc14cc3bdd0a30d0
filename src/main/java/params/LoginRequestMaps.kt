package params

/**
 * The parameter maps of the login requests (open API, one ACID each), named as the server reads
 * them.
 */
object LoginRequestMaps {

    /** ACID 1002: account (name, mobile or id) and password; a saved loginToken logs in without it. */
    @JvmStatic
    fun getLoginMap(account: String, pwd: String, loginToken: String): HashMap<String, Any> = hashMapOf(
        "account" to account,
        "password" to pwd,
        "loginToken" to loginToken,
    )

    /** ACID 2174: the number and the SMS code sent to it. */
    @JvmStatic
    fun phoneCodeMap(phoneNumber: String, code: String): HashMap<String, Any> = hashMapOf(
        "mobileNo" to phoneNumber,
        "code" to code,
    )

    /** ACID 2409: the carrier's one-key token and the app's one-key id. */
    @JvmStatic
    fun oneKeyMap(token: String, appId: String): HashMap<String, Any> = hashMapOf(
        "token" to token,
        "appId" to appId,
    )

    /** ACID 2173: sign-up with number, password, nickname and the code sent to the number. */
    @JvmStatic
    fun phonePasswordMap(phoneNumber: String, password: String, nickName: String, code: String): HashMap<String, Any> =
        hashMapOf(
            "mobileNo" to phoneNumber,
            "password" to password,
            "nickName" to nickName,
            "code" to code,
        )

    /** ACID 2307: type -1 sends a login code to the account; the image code pair goes along. */
    @JvmStatic
    fun accountCheckMap(type: Int, account: String, imageCode: String, imageKey: String): HashMap<String, Any> =
        hashMapOf(
            "type" to type,
            "account" to account,
            "imageCode" to imageCode,
            "imageKey" to imageKey,
        )

    /** ACID 2402: the number, its new password and the code sent to the number. */
    @JvmStatic
    fun loginParams(phoneNumber: String, password: String, code: String): HashMap<String, Any> = hashMapOf(
        "mobileNo" to phoneNumber,
        "password" to password,
        "code" to code,
    )
}
