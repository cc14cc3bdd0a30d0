/*
 * Shows a form with one account field and a confirm button, keeping all of its state in remembered
 * Compose state inside the screen. The typed text flows into WxGiftTextField, which reports edits
 * back through a setter lambda. confirmStep picks the button's label and colour. hint, when
 * non-empty, locks the field and replaces its placeholder. The back icon calls onNavigationBack.
 */
package mainpage.mine

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.GiftBrushes

/**
 * Screen where the user enters a WeChat account and confirms it: a top bar, one input row, a
 * notice and one button whose label and colour follow the confirm step.
 * (Kotlin source form of the compiled WxGiftScreenKt.java.)
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WxGiftScreen(onNavigationBack: () -> Unit) {
    // The step starts at 3 (neither 1 nor 4), so a fresh screen shows the submit label.
    val confirmStep by remember { mutableStateOf<Int?>(3) }
    // A non-empty hint disables the field and shows in its place; it starts null.
    val hint by remember { mutableStateOf<String?>(null) }
    // remember keeps the typed text across recompositions, but not across configuration changes,
    // since this is not rememberSaveable.
    var text by remember { mutableStateOf("") }
    // The GiftBrushes background fills the whole screen. The top bar's white container paints over
    // its own strip.
    Column(
        modifier = Modifier.fillMaxSize().background(GiftBrushes.background()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TopAppBar(
            title = { Text("微信礼物") },
            navigationIcon = {
                IconButton(onClick = { onNavigationBack() }) {
                    Image(painter = painterResource(com.faceunity.nama.R.drawable.new_back_black), contentDescription = null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White),
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The outer 8dp padding comes before the white background, so it is a margin. The start
        // 12dp and end 18dp come after, inside the box. On a 360dp-wide screen the white box is
        // 344dp wide and its content 314dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .height(64.dp)
                .background(Color.White, RoundedCornerShape(5.dp))
                .padding(start = 12.dp, end = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "微信号：", color = Color.Black, fontSize = 14.sp)
            Spacer(modifier = Modifier.width(6.dp))
            // The setter writes into text, which recomposes the field with the new value. While
            // hint stays null the field is enabled.
            WxGiftTextField(text, { text = it }, hint)
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = "温馨提示：\n     请务必填写你的本人微信号，平台工作人员会主动添加你的微信进行本人验证。验证通过即可生效。",
            modifier = Modifier.padding(horizontal = 8.dp),
            color = Color(0xFF6D7278),
            fontSize = 12.sp,
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Step 1 and step 4 have their own label and colour; any other step shows the submit button.
        val (confirmLabel, confirmColor) = when (confirmStep) {
            1 -> "已生效" to Color(0xFF6DD400)
            4 -> "审核中" to Color(0xFF6D7278)
            else -> "提交" to Color(0xFFFC5471)
        }
        // A corner radius of 20dp is half the 40dp height, so both ends of the button are fully
        // round.
        Button(
            // The click only reads the step; nothing is submitted.
            onClick = { if (confirmStep != 3) confirmStep },
            modifier = Modifier.size(290.dp, 40.dp),
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(containerColor = confirmColor),
        ) {
            Text(text = confirmLabel, color = Color.White, fontSize = 15.sp)
        }
    }
}

@Preview
@Composable
fun WxGiftScreenPreview() {
    // The back callback is empty, so tapping the back icon in the preview does nothing.
    WxGiftScreen {}
}

@Preview
@Composable
fun WxGiftTextFieldPreview() {
    // An empty hint counts as absent through isNullOrEmpty. The field is therefore editable, and
    // with empty text it shows the placeholder.
    WxGiftTextField("", {}, "")
}

/** Rounded input field, editable only while hint is null or empty; the placeholder shows while the text is empty. */
@Composable
fun WxGiftTextField(text: String, setText: (String) -> Unit, hint: String?) {
    // Read during composition so the Done action can clear focus from the field.
    val focusManager = LocalFocusManager.current
    // onValueChange goes straight to setText, so the field shows only what the caller stores and
    // passes back. If the caller ignores an edit, typing has no visible effect. Pressing the
    // keyboard's Done key clears focus through focusManager.
    BasicTextField(
        value = text,
        onValueChange = setText,
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .background(Color(0xFFF3F3F3), RoundedCornerShape(18.dp))
            .padding(horizontal = 12.dp),
        enabled = hint.isNullOrEmpty(),
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        maxLines = 1,
        cursorBrush = SolidColor(colorResource(com.faceunity.nama.R.color.colorAccent)),
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.CenterStart) {
                // A non-empty hint is drawn whatever the text is. The placeholder needs both no
                // hint and empty text.
                if (!hint.isNullOrEmpty()) {
                    Text(text = hint, color = Color.Black, fontSize = 12.sp)
                } else if (text.isEmpty()) {
                    Text(text = "输入你的微信号", color = Color(0xFF878787), fontSize = 12.sp)
                }
                // innerTextField is called once in every branch, as BasicTextField requires for
                // the editable text to appear. It shares the Box with the hint or placeholder,
                // aligned at the start.
                innerTextField()
            }
        },
    )
}
