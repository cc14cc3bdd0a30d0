/*
 * Fixed data for the charm screen: a list of ways to raise the charm value, and a mapping from
 * level to a badge drawable and a colour gradient. The list is built once when the class loads.
 * The level mapping creates new objects on every call, so callers can change the returned gradient
 * without affecting other callers.
 */
package app.charm;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.xiyujiaoyou.xyjy.R;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CharmUtils {
    /**
     * Five entries in a fixed display order. The list comes from the Kotlin listOf helper, so
     * callers should treat it as read-only.
     */
    @NotNull
    public static final List<CharmItemModel> charmItems = CollectionsKt.listOf(new CharmItemModel(
            R.drawable.charm_gift,
            "收礼物",
            "收礼物可帮助你快速提升魅力等级"
    ), new CharmItemModel(
            R.drawable.charm_message,
            "私信聊天",
            "回复对方的招呼和私信信息，均会增加魅力值"
    ), new CharmItemModel(
            R.drawable.charm_video_call,
            "视频通话",
            "接听视频通话的时间越长，升级越快"
    ), new CharmItemModel(
            R.drawable.charm_audio_call,
            "音频通话",
            "接听音频通话的时间越长，升级越快"
    ), new CharmItemModel(
            R.drawable.charm_like,
            "收获点赞/评论",
            "别人给你点赞或评论你，也会增加魅力值"
    ));

    /**
     * Picks one of five tiers in steps of ten: 1–10, 11–20, 21–30, 31–40, and everything above 40.
     * For example, level 25 fails the first two checks and returns the grade-3 drawable with its
     * gradient. Each tier pairs a badge drawable id with a two-stop left-to-right gradient.
     */
    @NotNull
    public static final Pair<Integer, GradientDrawable> gradientForLevel(int level) {
        // Zero or negative levels throw IllegalArgumentException before any tier is chosen.
        if (!(level > 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        if (level <= 10) {
            return TuplesKt.to(R.drawable.charm_grade_1, new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{
                            Color.parseColor("#119DF5"),
                            Color.parseColor("#A3E4FF")
                    }
            ));
        }

        if (level <= 20) {
            return TuplesKt.to(R.drawable.charm_grade_2, new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{
                            Color.parseColor("#F57811"),
                            Color.parseColor("#FFDDA3")
                    }
            ));
        }

        if (level <= 30) {
            return TuplesKt.to(R.drawable.charm_grade_3, new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{
                            Color.parseColor("#F51111"),
                            Color.parseColor("#FFB3A3")
                    }
            ));
        }

        if (level <= 40) {
            return TuplesKt.to(R.drawable.charm_grade_4, new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{
                            Color.parseColor("#F511EA"),
                            Color.parseColor("#FBA3FF")
                    }
            ));
        }

        // Any level above 40 lands here, however large, so this is the top tier.
        return TuplesKt.to(R.drawable.charm_grade_5, new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        Color.parseColor("#8111F5"),
                        Color.parseColor("#D2A3FF")
                }
        ));
    }

    @NotNull
    public static final List<CharmItemModel> getCharmItems() {
        return charmItems;
    }
}
