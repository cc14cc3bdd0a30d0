package com.welvidor.ivp.core.api.model

import com.welvidor.ivp.core.data.RemoteIMUser

/** The IM profiles of the users asked for. */
data class IMUserListResponse(
    val list: List<RemoteIMUser>? = null,
)
