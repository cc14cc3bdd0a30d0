package com.welvidor.ivp.core.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * An account that signed in on this device (ObjectBox), offered again on the login and account
 * screens. password holds the encrypted password bytes.
 */
@Entity
class AccountInfo(
    @Id
    var id: Long = 0,
    var userId: Int = 0,
    var account: String = "",
    var password: ByteArray = ByteArray(0),
    var mobile: Boolean = false,
    var avatar: String? = null,
    var nickname: String = "",
    var loginTime: Long = 0,
    var openId: String = "",
    var loginToken: String = "",
)
