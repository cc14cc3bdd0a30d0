package com.welvidor.natives.ivp.common.bean

/**
 * A file to download from [url] to [path]; [state] becomes 1 once it is on disk.
 */
data class FileDownloadInfo(
    var path: String? = null,
    var url: String? = null,
    var type: Int = 0,
    var state: Int = 0,
)
