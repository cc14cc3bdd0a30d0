/*
 * The three states of a voice recording, listed from start to end.
 */
package chat

/** The voice recording's state in the input view: started, going on (finger moving), ended. */
enum class SocialListFragment {
    START,
    RECORDING,
    END,
}
