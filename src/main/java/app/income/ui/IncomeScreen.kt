/*
 * Compose UI of the income page: IncomePage puts IncomeScreen under the shared top bar, and
 * IncomeScreen stacks the balance card, two navigation rows and an exchange button. Each tap
 * starts another activity from the current context. The only data is the IncomeModel read from the
 * passed State, so replacing that value redraws the screen. The showReward flag is passed straight
 * down and decides, together with the model, whether the yuan estimate is drawn. Balances are
 * shown as plain integers, while RmbValueView converts their sum to yuan by dividing by the
 * model's exchange rate.
 */
package app.income.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.loading.GradientButton
import app.loading.TopAppBarScreen
import app.loading.VerticalDivider
import com.welvidor.natives.ivp.data.income.IncomeModel
import com.welvidor.natives.ivp.income.detail.RewardActivity
import com.welvidor.natives.ivp.income.exchange.DiamondExchangeActivity
import com.welvidor.natives.ivp.income.record.ExchangeAndWithdrawRecordActivity
import java.text.DecimalFormat
import wallet.CurrencyType
import com.faceunity.nama.R as NamaR

/**
 * The income page: a top bar titled "我的钻石/红钻" over a light surface holding IncomeScreen.
 * (Kotlin source form of the compiled IncomeScreenKt.java and IncomePageContentLambda.java.)
 */
@Composable
fun IncomePage(onNavigationBack: () -> Unit, incomeModelState: State<IncomeModel>, showReward: Boolean) {
    TopAppBarScreen(title = "我的钻石/红钻", onNavBack = { onNavigationBack() }) {
        // F8F8F8 matches the previews' background, and this grey shows through the 6, 12 and 6 dp
        // gaps between the card and the white rows.
        Surface(color = Color(0xFFF8F8F8)) {
            IncomeScreen(incomeModelState, showReward)
        }
    }
}

/**
 * Renders IncomeScreen alone, without IncomePage's top bar, on the same grey as the page's
 * Surface.
 */
@Preview(backgroundColor = 0xFFF8F8F8, showBackground = true)
@Composable
fun IncomePreview() {
    // Both previews build the same sample model and differ only in showReward, so comparing them
    // shows what that flag changes on the card.
    val state = remember { mutableStateOf(IncomeModel(1800L, 1800L, 1800, true)) }
    IncomeScreen(state, false)
}

@Preview(backgroundColor = 0xFFF8F8F8, showBackground = true)
@Composable
fun FemaleIncomePreview() {
    // remember keeps one MutableState across the preview's recompositions; nothing writes to it,
    // so the sample values never change.
    val state = remember { mutableStateOf(IncomeModel(1800L, 1800L, 1800, true)) }
    IncomeScreen(state, true)
}

/**
 * The balance card, the rows to the income details and to the exchange records, then the
 * exchange button.
 */
@Composable
fun IncomeScreen(incomeModelState: State<IncomeModel>, showReward: Boolean) {
    // The click lambdas below capture this context to start the three target activities.
    val context = LocalContext.current
    Column(modifier = Modifier) {
        Spacer(modifier = Modifier.height(6.dp))
        // The card is 128 dp tall and inset 10 dp on each side; reading incomeModelState.value
        // here subscribes this composable to the state, so a new model redraws the card.
        IncomeOverview(
            incomeModelState.value,
            showReward,
            Modifier.fillMaxWidth().height(128.dp).padding(horizontal = 10.dp),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Each row only starts its activity and gets nothing back, so a changed balance reaches
        // this screen only through incomeModelState.
        IncomeNavigationItem("收入明细") { RewardActivity.start(context) }
        Spacer(modifier = Modifier.height(6.dp))
        IncomeNavigationItem("兑换记录") { ExchangeAndWithdrawRecordActivity.start(context) }
        // The Column has no weights or scrolling, so every gap, including this 76 dp one above the
        // button, is a fixed size.
        Spacer(modifier = Modifier.height(76.dp))
        // A 22 dp corner radius on a 44 dp tall button is half its height, so both ends are fully
        // round.
        GradientButton(
            Brush.horizontalGradient(listOf(Color(0xFFFC5471), Color(0xFFFFAE16))),
            RoundedCornerShape(22.dp),
            Modifier.size(334.dp, 44.dp).align(Alignment.CenterHorizontally),
            { DiamondExchangeActivity.start(context) },
        ) {
            Text(text = "兑换", color = Color.White, fontSize = 16.sp)
        }
    }
}

/**
 * Gradient card with the diamond and red-diamond balances; what they are worth in yuan at the
 * top end when withdrawing is open to the user and the caller asks for it.
 */
@Composable
fun IncomeOverview(incomeModel: IncomeModel, showReward: Boolean, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Brush.horizontalGradient(listOf(Color(0xFFE5C17F), Color(0xFFF2D8A7)))),
    ) {
        // The yuan pill needs both the model's canWithdraw and the caller's showReward; if either
        // is false the card shows only the two balances.
        if (incomeModel.canWithdraw && showReward) {
            Column(modifier = Modifier.align(Alignment.TopEnd)) {
                Spacer(modifier = Modifier.height(16.dp))
                // Both balances are summed before conversion, e.g. 1200 + 600 = 1800 at a rate of
                // 100 shows 18.00.
                RmbValueView(incomeModel.diamond + incomeModel.redDiamond, incomeModel.exchangeRate)
            }
        }
        // Drawn after the pill, so it lies on top of it; the 42 dp top gap keeps the balances
        // below the pill, which ends at 16 + 26 = 42 dp.
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(42.dp))
            // Amounts come from toString, so no thousands separators are added; each title is the
            // currency type's title followed by a fixed suffix.
            IncomeBalanceLayout(
                incomeModel.diamond.toString(),
                CurrencyType.DIAMOND.title + "收益余额",
                incomeModel.redDiamond.toString(),
                CurrencyType.RED_DIAMOND.title + "收益余额",
            )
        }
    }
}

/** A white full-width row: the title, then the arrow; a tap calls onNavigation. */
@Composable
fun IncomeNavigationItem(title: String, onNavigation: () -> Unit) {
    // The interaction source is remembered so the same one survives recomposition; padding comes
    // after clickable, so the whole 54 dp row, padding included, reacts to taps with the grey
    // ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .height(54.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color(0xFFCFD8DC)),
                onClick = { onNavigation() },
            )
            .padding(start = 16.dp, end = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, color = Color.Black, fontSize = 15.sp, fontWeight = FontWeight.Medium)
        // The weighted spacer takes all free width, pushing the arrow against the end padding
        // whatever the title's length.
        Spacer(modifier = Modifier.weight(1f))
        // A null contentDescription makes accessibility services treat the arrow as decoration and
        // read only the title.
        Image(painter = painterResource(NamaR.drawable.arrow_nav), contentDescription = null)
    }
}

/** The two balances side by side, split by a white divider; titleFontSize sizes the amounts. */
@Composable
fun IncomeBalanceLayout(
    diamondAmount: String,
    diamondTitle: String,
    redDiamondAmount: String,
    redDiamondTitle: String,
    titleFontSize: TextUnit = 25.sp,
) {
    // The fixed 68 dp height gives VerticalDivider's fillMaxHeight a bounded size to fill.
    Row(modifier = Modifier.fillMaxWidth().height(68.dp), verticalAlignment = Alignment.CenterVertically) {
        // Equal weights split the width left after the 1 dp divider in half, so each balance
        // centres in its own half whatever its digit count.
        IncomeBalance(diamondAmount, diamondTitle, titleFontSize, Modifier.weight(1f))
        VerticalDivider(Color.White)
        IncomeBalance(redDiamondAmount, redDiamondTitle, titleFontSize, Modifier.weight(1f))
    }
}

/** One balance: the amount over its title. */
@Composable
private fun IncomeBalance(amount: String, title: String, amountFontSize: TextUnit = 25.sp, modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The amount's size comes from the caller, 25 sp by default, while the title stays at 14
        // sp.
        Text(text = amount, color = Color(0xFF8A5D03), fontSize = amountFontSize)
        Text(text = title, color = Color(0xFF8D6408), fontSize = 14.sp)
    }
}

/** A pill, rounded on its start side: "￥" in a white circle, then amount / rate with two decimals. */
@Composable
fun RmbValueView(amount: Long, rate: Int, modifier: Modifier = Modifier) {
    // Only the start corners are rounded, 13 dp being half the 26 dp height, so placed at TopEnd
    // the pill meets the card's end edge like a tab.
    Row(
        modifier = modifier
            .height(26.dp)
            .clip(RoundedCornerShape(topStart = 13.dp, bottomStart = 13.dp))
            .background(Color(0xFFB3820E))
            .padding(start = 6.dp, end = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 16 dp white circle behind the currency sign, which is drawn in the pill's own colour.
        Box(
            modifier = Modifier.size(16.dp).clip(CircleShape).background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = "￥", color = Color(0xFFB3820E), fontSize = 12.sp)
        }
        Spacer(modifier = Modifier.width(4.dp))
        // amount / rate is computed in double and DecimalFormat rounds it to two places (half-even
        // by default), e.g. 1805 at rate 100 gives 18.05 and 50 at rate 100 gives 0.50.
        Text(
            text = "可兑换：" + DecimalFormat("0.00").format(amount.toDouble() / rate),
            color = Color.White,
            fontSize = 12.sp,
        )
    }
}
