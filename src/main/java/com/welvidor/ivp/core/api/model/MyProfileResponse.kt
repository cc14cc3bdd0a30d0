package com.welvidor.ivp.core.api.model

/**
 * The signed-in user's editable profile. albums and videos are null when the user has none.
 */
data class MyProfileResponse(
    val userType: Int = 0,
    val avatar: String = "",
    val nickName: String = "",
    val gender: String = "",
    val phone: String? = null,
    val birthday: String? = null,
    val height: Int = 0,
    val vocation: String = "",
    val education: String = "",
    val house: String = "",
    val marriage: String = "",
    val hometown: String = "",
    val minMonthIncome: String = "",
    val signature: String = "",
    val audioAddress: String = "",
    val audioTime: Int = 0,
    val albums: List<Album>? = null,
    val videos: List<Video>? = null,
    val friendTags: List<TagBean> = emptyList(),
    val maxSelectedTagNum: Int = 0,
    val recommendSetup: Int = 0,
)
