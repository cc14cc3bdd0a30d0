/*
 * Puts all six values into a new map. Only nickName may be null, and it becomes an empty string;
 * the ids stay Int values.
 */
package app.params

/**
 * The parameters of a report on a user or content.
 */
object ParamsBuilder {
    @JvmStatic
    fun buildReportParams(
        reportId: Int,
        desc: String,
        userId: Int,
        nickName: String?,
        videoUrl: String,
        imageUrl: String,
    ): HashMap<String, Any> = hashMapOf(
        "reportId" to reportId,
        "desc" to desc,
        "userId" to userId,
        "nickName" to (nickName ?: ""),
        "videoUrl" to videoUrl,
        "imageUrl" to imageUrl,
    )
}
