/*
 * Draws the register form from RegisterInfoViewModel's current values and hands every action to
 * the caller. Typed text goes to onInput, and a tapped row goes to onPick with its InfoType. The
 * form keeps no state, so the text field shows only what the caller writes back into
 * viewModel.nickname.
 */
package app.register

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvidor.ivp.login.info.RegisterInfoViewModel
import com.welvidor.natives.ivp.R

/**
 * The register form under the gender choice: the nickname to type, and birthday, height and
 * occupation, each row opening its picker through [onPick].
 */
@Composable
fun FemaleInfoForm(
    onPick: (InfoType) -> Unit,
    viewModel: RegisterInfoViewModel,
    onInput: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = viewModel.nickname,
            onValueChange = onInput,
            label = { Text(stringResource(R.string.register_info_nickname)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        InfoRow(stringResource(R.string.register_info_birth), viewModel.birth) { onPick(InfoType.BIRTH) }
        InfoRow(
            stringResource(R.string.register_info_height),
            if (viewModel.height > 0) "${viewModel.height}cm" else "",
        ) { onPick(InfoType.HEIGHT) }
        InfoRow(stringResource(R.string.register_info_occupation), viewModel.occupation) { onPick(InfoType.OCCUPATION) }
    }
}

/** A label and its value (or "请选择" while unset); a tap opens the picker. */
@Composable
private fun InfoRow(label: String, value: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 16.dp),
    ) {
        // weight gives the label the row's spare width, which pushes the value text to the right
        // end.
        Text(text = label, modifier = Modifier.weight(1f))
        // ifEmpty replaces only an empty string, so a value made of spaces is shown as it is.
        Text(text = value.ifEmpty { stringResource(R.string.register_info_unset) })
    }
    // Drawn after the Row, so every entry, the last one too, ends with a divider.
    HorizontalDivider()
}
