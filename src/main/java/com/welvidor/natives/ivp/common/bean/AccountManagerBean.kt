package com.welvidor.natives.ivp.common.bean

import com.welvidor.ivp.core.data.AccountInfo

/**
 * One row of the account manager: the saved account and its edit state. [deleteStatus] 1 shows
 * the delete button, 2 hides it again, 0 leaves it as it is.
 */
class AccountManagerBean {
    lateinit var accountInfo: AccountInfo
    var isEditable: Boolean = false
    var isShowDeleteIcon: Boolean = false
    var deleteStatus: Int = 0
}
