package util

/** The lengths that recorders hand on. */
object TimeUtil {
    /**
     * A recording's length as a voice greeting's duration: whole seconds, as the profile's voice
     * recorder (AudioRecordActivity) sends its clip's length.
     */
    @JvmStatic
    fun convertDuration(seconds: Int): Int = seconds
}
