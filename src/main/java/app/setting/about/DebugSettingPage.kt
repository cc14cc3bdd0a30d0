/*
 * Renders the debug menu as a scrolling list inside SettingScaffold; the page keeps no state, so
 * the caller owns both the item list and what each id does.
 */
package app.setting.about

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dn.SettingScaffold

/** The debug menu: one row per item; a tap hands the item's id on. */
@Composable
fun DebugSettingPage(
    menuItems: List<DebugMenuItem>,
    onMenuClick: (Int) -> Unit,
) {
    SettingScaffold {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The click sits on the full-width column, so the whole row including its padding is
            // the target, and each row ends with a divider.
            items(menuItems) { item ->
                Column(modifier = Modifier.fillMaxWidth().clickable { onMenuClick(item.id) }) {
                    Text(text = item.label, modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp))
                    HorizontalDivider()
                }
            }
        }
    }
}
