/*
 * A composable wrapper that applies MaterialTheme, with no overrides, to its content.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's Compose theme: Material 3 with its default colours and type. */
@Composable
fun XTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
