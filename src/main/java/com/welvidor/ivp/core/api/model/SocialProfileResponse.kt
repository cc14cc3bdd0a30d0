package com.welvidor.ivp.core.api.model

/**
 * Another user's profile. hasGreeting is var so the screen can mark a greeting as sent.
 */
data class SocialProfileResponse(
    val userId: Int = 0,
    val userType: Int = 0,
    val nickName: String = "",
    val avatar: String = "",
    val bigAvatar: String? = null,
    val gender: String = "",
    val age: Int = 0,
    val currCity: String = "",
    val geoState: Int = 0,
    val height: Int = 0,
    val vocation: String = "",
    val education: String = "",
    val marriage: String = "",
    val house: String = "",
    val hometown: String = "",
    val minMonthIncome: String = "",
    val signature: String = "",
    val audioAddress: String = "",
    val audioTime: Int = 0,
    val infoComplete: Int = 0,
    val vipType: Int = 0,
    val auth: Int = 0,
    val cpLevel: Int = 0,
    val active: Int = 0,
    val onlineStatus: Int = 0,
    val followStatus: Int = 0,
    var hasGreeting: Int = 0,
    val albums: List<Album> = emptyList(),
    val videos: List<Video> = emptyList(),
    val personNewsBriefVoList: List<StateBrief> = emptyList(),
    val friendTags: List<TagBean> = emptyList(),
)
