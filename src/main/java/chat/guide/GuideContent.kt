/*
 * Turns a chat-guide message into a card. position reads the step already taken from the message's
 * expansion map. chatGuideItems copies the server guide into a ChatGuide with the icon for the
 * conversation's side and that step, and Content draws it. Steps are numbered scripts first, then
 * buttons, so one doneIndex can mark either kind. Content keeps no state; every tap goes out
 * through a callback.
 */
@file:JvmName("GuideContent")

package chat.guide

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welvidor.ivp.core.data.ChatGuide
import com.welvidor.ivp.core.data.NetworkChatGuide
import com.welvidor.rongim.R
import io.rong.imlib.model.Message

/** The message's expansion key that keeps the index of the guide's step already taken. */
private const val GUIDE_DONE_KEY = "guideDoneIndex"

/** The index of the guide step already taken on this message, -1 while none is. */
fun position(message: Message?): Int = message?.expansion?.get(GUIDE_DONE_KEY)?.toIntOrNull() ?: -1

/** The card's model: the guide from the message with the conversation's side and its taken step. */
fun chatGuideItems(guide: NetworkChatGuide, isOwnHost: Boolean, position: Int, rongUId: String): ChatGuide {
    // isOwnHost picks chat_guide_host_tip, otherwise chat_guide_user_tip; the resource id goes
    // into the model so the card need not know the side.
    @DrawableRes val icon = if (isOwnHost) R.drawable.chat_guide_host_tip else R.drawable.chat_guide_user_tip
    // position is passed through unchanged, so -1 from position() leaves every step drawn as not
    // taken.
    return ChatGuide(rongUId, icon, guide.tipType, guide.tipKey, guide.tipTitle, guide.btnList, guide.scriptList, position)
}

/**
 * The chat guide card: the tip with its title and a close mark, the suggested lines (a tap sends
 * and reports one), then the buttons (a gift button hands on its gift, the others their type).
 * The step at doneIndex shows as taken.
 */
@Composable
fun Content(
    guide: ChatGuide,
    report: (message: String, key: String, index: Int) -> Unit,
    onItemAction: (key: String, type: Int) -> Unit,
    onItemRemove: (key: String, type: Int) -> Unit,
    onItemBlock: (type: Int, key: String, giftSn: Int) -> Unit,
) {
    // The outer padding comes before the background and the inner padding after it. So the white
    // rounded card sits 12 dp in from the sides and 6 dp from top and bottom, and its content sits
    // 12 dp inside the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(guide.tipIcon), contentDescription = null)
            Spacer(modifier = Modifier.width(6.dp))
            // weight(1f) gives the title the row's leftover width, which keeps the close mark at
            // the right end.
            Text(text = guide.tipTitle, color = Color(0xFF333333), fontSize = 14.sp, modifier = Modifier.weight(1f))
            // The close mark reports the guide's key and type through onItemRemove; the card does
            // not hide itself.
            Text(
                text = "×",
                color = Color(0xFF999999),
                fontSize = 16.sp,
                modifier = Modifier.clickable { onItemRemove(guide.tipKey, guide.tipType) },
            )
        }
        // A null script list draws no lines; script i shows as taken when doneIndex equals i.
        guide.scriptList.orEmpty().forEachIndexed { index, script ->
            GuideLine(script.scriptWord, index == guide.doneIndex) { report(script.scriptWord, guide.tipKey, index) }
        }
        guide.btnList.orEmpty().forEachIndexed { index, button ->
            GuideLine(button.btnDesc, guide.scriptList.orEmpty().size + index == guide.doneIndex) {
                val giftSn = button.giftSn
                // A button carrying a giftSn goes to onItemBlock, whose arguments are type, key,
                // giftSn. Any other button goes to onItemAction with key first, then type.
                if (giftSn != null) onItemBlock(button.btnType, guide.tipKey, giftSn) else onItemAction(guide.tipKey, button.btnType)
            }
        }
    }
}

@Composable
private fun GuideLine(text: String, done: Boolean, onClick: () -> Unit) {
    // Taken and open steps differ only in text colour; a taken step stays clickable.
    Text(
        text = text,
        color = if (done) Color(0xFF999999) else Color(0xFFFC5471),
        fontSize = 13.sp,
        modifier = Modifier
            .padding(top = 8.dp)
            .background(Color(0xFFF3F3F3), RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 5.dp),
    )
}
