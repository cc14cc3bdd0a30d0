package com.welvidor.natives.ivp.common.bean.mainpage

/**
 * One uploaded video: auditStatus 0 is under review; videoTime is in seconds.
 */
data class VideoRaw(
    val id: Int = 0,
    val videoUrl: String = "",
    val faceUrl: String = "",
    val videoTime: Long = 0,
    val auditStatus: Int = 0,
    val recomNum: Int = 0,
)
