package com.welvidor.ivp.core.api.model

/**
 * A state as listed by the server. authStatus 0 and 1 are shown, other values filtered out.
 * Flags the server sends as numbers (isLike, active, liveHost, hasGreeting, hideLocation) are 1
 * for yes; vipType is the author's membership; showAddTime is the display time.
 */
data class StateItem(
    val authStatus: Int = 0,
    val id: Int = 0,
    val userId: Int = 0,
    val avatar: String = "",
    val nickName: String = "",
    val gender: String = "",
    val age: Int = 0,
    val location: String = "",
    val content: String = "",
    val audioUrl: String = "",
    val audioTime: Int = 0,
    val gallery: List<GalleryItem> = emptyList(),
    val showAddTime: String = "",
    val isLike: Int = 0,
    val likeNum: Int = 0,
    val commentNum: Int = 0,
    val onlineStatus: Int = 0,
    val active: Int = 0,
    val liveHost: Int = 0,
    val auth: Int = 0,
    val hasGreeting: Int = 0,
    val hideLocation: Int = 0,
    val vipType: Int = 0,
    val likeList: List<StateLikeBean> = emptyList(),
    val commentList: List<StateComment> = emptyList(),
    val distance: String = "",
)
