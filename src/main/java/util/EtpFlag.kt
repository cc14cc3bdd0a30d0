/*
 * Appends an etp query parameter to a URL string.
 */
package util

import app.user.ChatIdentityHelper

/**
 * This URL with the current user's etp flag as its `etp` query parameter (1 when the user's IM id
 * is the etp form, else 0). A blank URL is returned unchanged.
 */
fun String.toEtpFlag(): String {
    if (isBlank()) {
        return this
    }
    val flag = ChatIdentityHelper.toEtpFlag(ChatIdentityHelper.getSelfImId())
    // For example, "a?x=1" becomes "a?x=1&etp=1" and "a" becomes "a?etp=1" when the flag is 1.
    val separator = if (contains('?')) '&' else '?'
    return "$this${separator}etp=$flag"
}
