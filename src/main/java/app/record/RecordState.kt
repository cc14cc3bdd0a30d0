/*
 * START, RECORDING and END carry no data, so callers compare them by identity.
 */
package app.record

/** The steps of a hold-to-talk recording: pressed, finger moving, released or cancelled. */
enum class RecordState {
    START,
    RECORDING,
    END,
}
