/*
 * Plain mutable holder. accountInfo is lateinit, so reading it before it is set throws. The flags
 * start at false and 0.
 */
package com.welvidor.natives.ivp.common.bean

import com.welvidor.ivp.core.data.AccountInfo

/**
 * One row of the account manager: the saved account and its edit state (deleteStatus 1 = the
 * delete button is shown, 2 = it is being hidden, 0 = none).
 */
class AccountManagerBean {
    lateinit var accountInfo: AccountInfo
    var isEditable: Boolean = false
    var isShowDeleteIcon: Boolean = false
    var deleteStatus: Int = 0
}
