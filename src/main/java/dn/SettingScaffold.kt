/*
 * Wraps a settings page's content in IvpTheme and in a Surface that fills the screen, so the
 * content reads the theme's colour scheme and draws over its background colour.
 */
package dn

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.IvpTheme

/** The frame of a settings page: the app's theme over a full-screen background. */
@Composable
fun SettingScaffold(content: @Composable () -> Unit) {
    IvpTheme {
        // The background colour is read inside IvpTheme, so it follows whatever scheme that theme
        // supplies.
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            content()
        }
    }
}
