package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The Compose look of the app's screens.
 */
object ActivityStack {
    @Composable
    fun Theme(content: @Composable () -> Unit) {
        MaterialTheme(content = content)
    }
}
