package app.setting.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.Logger2
import app.core2.DeviceInfo
import app.links.AgreementLinks
import app.login.route.ProtocolLinks
import com.welvidor.natives.ivp.R

/**
 * The about page: logo and version at the top, copyright and the two protocol links at the bottom.
 * (Kotlin source form of the compiled AboutPageKt.java.)
 */
@Composable
fun AboutPage(versionString: String) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.imi_content_background))
            .padding(top = 180.dp, bottom = 44.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(R.drawable.logo_dark), contentDescription = "about logo")
        Spacer(modifier = Modifier.height(24.dp))
        Text(text = versionString, color = colorResource(R.color.imi_text_color), fontSize = 12.sp)
        Spacer(modifier = Modifier.weight(1f))
        // The company text only where the build's flag asks for it, else the string resource.
        val copyright = if (DeviceInfo.showCompanyCopyright()) {
            "Example Co. 版权所有\nCopyright © 2023 All Rights Reserved"
        } else {
            stringResource(R.string.imi_about_copyright)
        }
        Text(text = copyright, color = colorResource(R.color.imi_text_color), fontSize = 12.sp)
        // The app name string is the prefix that comes before the two titles.
        ProtocolText(stringResource(R.string.app_name_ivp))
    }
}

@Preview
@Composable
fun PreviewAboutPage() {
    // Preview only, with a fixed version label.
    AboutPage("版 本：8.5.0")
}

/**
 * "<prefix>《用户注册协议》和《用户隐私协议》": each title opens its protocol page.
 */
@Composable
fun ProtocolText(prefix: String) {
    val annotated = buildAnnotatedString {
        append(prefix)
        // The register annotation stays open until the end, so the privacy one is looked up first.
        pushStringAnnotation("REGISTER URL", AgreementLinks.getUserRegistProtocol(LocalContext.current))
        withStyle(SpanStyle(color = Color.Blue)) {
            append("《用户注册协议》")
        }
        append("和")
        pushStringAnnotation("PRIVACY URL", AgreementLinks.getUserPrivacyProtocol(LocalContext.current))
        withStyle(SpanStyle(color = Color.Blue)) {
            append("《用户隐私协议》")
        }
        // This pop closes only the privacy annotation; the register one, pushed earlier, stays
        // open and so spans from its title through 和 to the end of the text.
        pop()
    }
    // A tap on 和 lies only inside the register range and opens the register page; a tap on the
    // prefix matches neither tag and does nothing.
    ClickableText(
        text = annotated,
        style = TextStyle.Default.copy(color = colorResource(R.color.imi_text_color), fontSize = 12.sp),
        onClick = { offset ->
            annotated.getStringAnnotations("PRIVACY URL", offset, offset).firstOrNull()?.let {
                Logger2.i("offset: $offset, annotation: $it")
                ProtocolLinks.INSTANCE.openWebUrl(it.item)
                // Leaves the click handler so that a tap on the privacy title, which is also
                // inside the register range, opens one page, not two.
                return@ClickableText
            }
            annotated.getStringAnnotations("REGISTER URL", offset, offset).firstOrNull()?.let {
                Logger2.i("offset: $offset, annotation: $it")
                ProtocolLinks.INSTANCE.openWebUrl(it.item)
            }
        },
    )
}
