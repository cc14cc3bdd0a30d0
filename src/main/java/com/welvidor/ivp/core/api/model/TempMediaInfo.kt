package com.welvidor.ivp.core.api.model

/**
 * An uploaded media item of a state being written: its local path, what gets published, and
 * where it is stored so it can be deleted again.
 */
data class TempMediaInfo(
    val localPath: String,
    val uploadMediaInfo: UploadMediaInfo,
    val bucketName: String,
    val cosPath: String,
)
