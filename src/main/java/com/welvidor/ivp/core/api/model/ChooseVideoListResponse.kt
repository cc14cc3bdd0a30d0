package com.welvidor.ivp.core.api.model

/** One page of host videos. */
data class ChooseVideoListResponse(
    val userList: List<ChooseVideoBean> = emptyList(),
)
