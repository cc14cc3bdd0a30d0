package com.welvidor.natives.ivp.common.bean.mainpage

import com.welvidor.ivp.core.api.model.Credential

/**
 * The video upload page's config: how many videos may be pinned, the size limit in MB, the upload
 * credential and the user's videos.
 */
data class VideoConfigRaw(
    val topNum: Int = 0,
    val size: Int = 0,
    val credential: Credential? = null,
    val list: List<VideoRaw> = emptyList(),
)
