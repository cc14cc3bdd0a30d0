/*
 * A single static, mutable flag shared by the whole app; JvmStatic exposes a static getter and
 * setter to Java.
 */
package config

/** App-wide state: whether the app runs under store review (paid entries stay hidden then). */
object AppState {

    @JvmStatic
    var isReviewing: Boolean = false
}
