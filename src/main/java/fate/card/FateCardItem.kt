/*
 * Draws two selectable price cards side by side in Compose. FateCardItem is a fixed-width tappable
 * box: a background that swaps with the selection flag, with the level's icon and a white price
 * over it. FateCardItems holds the chosen level in remembered state and reports the first card's
 * Normal level once when it is first shown. On each tap it updates that state and then forwards
 * the level to the caller. A card shows as selected when a freshly built level is equal by == to
 * the stored one, so the highlight depends on how FateCardLevel defines equality.
 */
package fate.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.xiyujiaoyou.xyjy.R
import theme.XTheme

@Composable
fun FateCardItem(
    fateCardLevel: FateCardLevel,
    selected: Boolean,
    onClick: (FateCardLevel) -> Unit
) {
    // Remembered so the same source survives recomposition; with indication = null below, a tap
    // shows no ripple or press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    Box(modifier = Modifier
        .width(154.dp)
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick(fateCardLevel) }
        )
    ) {
        // Background sits 14dp lower so the level icon can overlap its top edge
        Column {
            Spacer(modifier = Modifier.height(14.dp))
            Image(
                painter = painterResource(
                    id = if (selected) {
                        R.drawable.fate_card_item_bg_selected_
                    } else {
                        R.drawable.fate_card_item_bg_normal
                    }
                ),
                contentDescription = null
            )
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box {
                Image(
                    painter = painterResource(id = fateCardLevel.icon),
                    contentDescription = null
                )
            }
            // The price is prefixed with the fullwidth yen sign U+FFE5; turning off
            // includeFontPadding removes Android's extra line padding so the price sits close
            // under the icon.
            Text(
                text = "\uffe5${fateCardLevel.price}",
                color = Color.White,
                fontSize = 19.sp,
                style = LocalTextStyle.current.merge(
                    TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            )
        }
    }
}

@Composable
@Preview
private fun FateCardItemPreview() {
    XTheme {
        FateCardItem(FateCardLevel.Normal(299), true) {}
    }
}

/**
 * priceList must hold at least two entries: index 0 prices the Normal card and index 1 the Boost
 * card, and a shorter list throws IndexOutOfBoundsException.
 */
@Composable
fun FateCardItems(
    priceList: List<Int>,
    onClick: (FateCardLevel) -> Unit = { FateCardLevel.Normal(priceList[0]) }
) {
    val initial = FateCardLevel.Normal(priceList[0])
    // Report the default level once when first shown
    LaunchedEffect(true) {
        onClick(initial)
    }

    // remember has no key, so the selection outlives a change of priceList and may then match
    // neither card.
    var level by remember {
        mutableStateOf(initial)
    }
    // Sets local state before calling out, so the highlight and the reported level stay in step.
    val onLevelClick = { item: FateCardLevel ->
        level = item
        onClick(item)
    }
    Row {
        // With priceList [299, 399], this card is Normal(299) and starts selected, while the right
        // card is Boost(399).
        FateCardItem(
            fateCardLevel = FateCardLevel.Normal(priceList[0]),
            selected = level == FateCardLevel.Normal(priceList[0])
        ) {
            onLevelClick(FateCardLevel.Normal(priceList[0]))
        }
        Spacer(modifier = Modifier.width(28.dp))
        FateCardItem(
            fateCardLevel = FateCardLevel.Boost(priceList[1]),
            selected = level == FateCardLevel.Boost(priceList[1])
        ) {
            onLevelClick(FateCardLevel.Boost(priceList[1]))
        }
    }
}

@Composable
@Preview
private fun FateCardItemsPreview() {
    XTheme {
        FateCardItems(priceList = listOf(299, 399))
    }
}
