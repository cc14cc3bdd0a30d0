/*
 * Builds the row of social banner entries. userBannerList2 makes five fresh models whose ids match
 * the ITEM_* constants. UserSocialBanner copies the task and fate entries with a badge flag read
 * from its State inputs, and SocialBannerItem draws each entry and reports its id through the
 * click callback. The states are read inside the composable, so a change to pointIn or callIn
 * recomposes the row with the new badges. The whole row is left out when aliasIn is true, unless
 * DeviceInfo.isBannerAlwaysShown() returns true.
 */
package dating

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.BrushPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core2.DeviceInfo
import app.user.ChatIdentityHelper
import com.xiyujiaoyou.xyjy.R

/** The banner entries' ids, each equal to its index in userBannerList2. */
const val ITEM_TASK = 0
const val ITEM_VIDEO_MATCH = 1
const val ITEM_COUPLE_FACE = 2
const val ITEM_SAME_BIRTH = 3
const val ITEM_FATE = 4

/**
 * The row of social banner entries, shown to non-alias users (or always, where the build's flag
 * says so). The task entry shows pointIn's badge, the fate entry a badge while callIn is above 0.
 * (Kotlin source form of the compiled UserBannerKt.java.)
 */
@Composable
fun UserSocialBanner(
    aliasIn: State<Boolean> = mutableStateOf(ChatIdentityHelper.isAlias2()),
    pointIn: State<Boolean> = mutableStateOf(false),
    callIn: State<Int> = mutableStateOf(0),
    onItemClick: (Int) -> Unit,
) {
    // Example: if aliasIn is true and the always-shown flag is false, nothing is emitted and
    // onItemClick can never fire.
    if (aliasIn.value == false || DeviceInfo.isBannerAlwaysShown()) {
        LazyRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // bannerItems() builds a new list on every recomposition, so no badge flag carries
            // over from an earlier pass. The copies below set the flags again each time.
            items(bannerItems()) { item ->
                val model = when (item.id) {
                    ITEM_TASK -> item.copy(item.id, item.icon, item.title, pointIn.value)
                    // Example: a callIn of 3 sets the fate badge, while 0 or any negative value
                    // clears it.
                    ITEM_FATE -> item.copy(item.id, item.icon, item.title, (callIn.value ?: 0) > 0)
                    else -> item
                }
                // The item passes its own model.id, so the callback always receives a value from
                // ITEM_TASK through ITEM_FATE.
                SocialBannerItem(model) { onItemClick(it) }
            }
        }
    }
}

/** Ids run 0 to 4, each equal to its index and to an ITEM_* constant; each call builds new models. */
fun userBannerList2(): ArrayList<SocialBannerModel> = arrayListOf(
    SocialBannerModel(ITEM_TASK, R.drawable.social_banner_task, "每日福利", false),
    SocialBannerModel(ITEM_VIDEO_MATCH, R.drawable.social_banner_video_match, "视频速配", false),
    SocialBannerModel(ITEM_COUPLE_FACE, R.drawable.social_banner_couple_face, "夫妻相", false),
    SocialBannerModel(ITEM_SAME_BIRTH, R.drawable.social_banner_same_birth, "同生缘", false),
    SocialBannerModel(ITEM_FATE, R.drawable.social_banner_fate, "一键寻缘", false),
)

/**
 * Returns the same fresh list that userBannerList2 builds, so callers can never change a list
 * shared with another caller.
 */
fun bannerItems(): ArrayList<SocialBannerModel> = userBannerList2()

/** One entry: the icon with its badge while the point flag is set, then the title unless hidden. */
@Composable
fun SocialBannerItem(model: SocialBannerModel, onItemClick: (Int) -> Unit) {
    // Remembered so the item keeps the same interaction source across recompositions. Together
    // with indication = null, pressing the entry shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) { onItemClick(model.id) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box {
            Image(painter = painterResource(model.icon), contentDescription = null)
            // The badge is an 8 dp red square clipped with 4 dp corners, which makes it a circle,
            // and it sits on the icon's top-right corner.
            if (model.point) {
                Image(
                    painter = BrushPainter(SolidColor(Color.Red)),
                    contentDescription = null,
                    modifier = Modifier.size(8.dp).clip(RoundedCornerShape(4.dp)).align(Alignment.TopEnd),
                )
            }
        }
        // When the title is hidden, the spacer goes with it, so the entry is just its icon.
        if (!DeviceInfo.isBannerTitleHidden()) {
            Spacer(modifier = Modifier.height(2.dp))
            Text(text = model.title, color = Color(0xFF545454), fontSize = 11.sp)
        }
    }
}

@Preview
@Composable
fun SocialBannerItemPreview() {
    // Indexing by ITEM_COUPLE_FACE works because each id equals its index in the list.
    val model = userBannerList2()[ITEM_COUPLE_FACE]
    SocialBannerItem(model.copy(model.id, model.icon, model.title, true)) {}
}

@Preview
@Composable
fun SocialBannerPreview() {
    // Only aliasIn is overridden, with false, so the row shows. pointIn and callIn keep their
    // defaults, so the preview has no badges.
    UserSocialBanner(aliasIn = remember { mutableStateOf(false) }, onItemClick = {})
}
