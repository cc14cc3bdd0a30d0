package util

import app.core2.PhoneNumberChecker

/**
 * What kind of account a login name is.
 */
object AccountTypeUtil {
    /** A mobile number (as opposed to a user name, id or e-mail). */
    @JvmStatic
    fun isPhoneAccount(account: String): Boolean = PhoneNumberChecker.isPhoneNumber(account)
}
