/*
 * Defines a light Material 3 colour scheme and a composable that wraps content in MaterialTheme
 * with it; every colour not listed keeps lightColorScheme's default.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's colours for Compose screens: dark text on white, the app's pink as the primary. */
private val IvpColors = lightColorScheme(
    primary = Color(0xFFFF5A7E),
    onPrimary = Color.White,
    background = Color.White,
    onBackground = Color(0xFF333333),
    surface = Color.White,
    onSurface = Color(0xFF333333),
)

@Composable
fun IvpTheme(content: @Composable () -> Unit) {
    // Typography and shapes stay at Material's defaults.
    MaterialTheme(colorScheme = IvpColors, content = content)
}
