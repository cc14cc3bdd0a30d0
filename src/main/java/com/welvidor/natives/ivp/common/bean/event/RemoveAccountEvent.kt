package com.welvidor.natives.ivp.common.bean.event

import com.welvidor.ivp.core.data.AccountInfo

/**
 * A saved account was removed from the account list.
 */
data class RemoveAccountEvent(val accountInfo: AccountInfo)
