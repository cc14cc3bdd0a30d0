/*
 * Upload and review states that VideoAdapter turns into a status label and into whether the delete
 * control shows.
 */
package com.welvidor.natives.ivp.video

/** Where an own video stands: being uploaded, waiting for review, or reviewed (shown). */
enum class ReviewStatus {
    UPLOADING,
    REVIEWING,
    REVIEWED,
}
