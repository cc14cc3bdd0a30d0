/*
 * Builds a horizontal social banner in Compose. UserSocialBanner draws it only when its alias
 * state holds false or DeviceInfo forces it, then lays out a lazy row whose content reads
 * bannerItems and hands each index to LazyItemsContent, which calls SocialBannerItem.
 * SocialBannerItem is a clickable column of an icon in a box with an optional badge, then an
 * optional spacer and title; a click reports the entry's id. Each composable ends by registering a
 * restart lambda that calls it again with $changed | 1, and the two previews feed fixed data
 * through the same path.
 */
package dating;

import a2.i4_2;
import a2.l2_2;
import a2.n2_2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.ui.tooling.preview.Preview;

import app.core2.DeviceInfo;
import app.user.ChatIdentityHelper;

import c10.Function0;
import c10.Function1;
import c10.Function2;
import c10.q_2;

import d10.Intrinsics;
import d10.Lambda;

import f1.d2_2;
import f1.e3_2;
import f1.f2_2;
import f1.p2_2;
import f1.p_2;
import f1.r_2;
import f1.v1_2;
import f1.x2_2;

import g00.Unit;

import h0.i_2;
import h0.j_2;

import i00.CollectionsKt;

import j0.h_2;
import j0.i2_2;
import j0.o_2;
import j0.u_2;
import j0.x_2;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import nodes.g_2;

import s2.b5_2;

import t3.v_2;

import v0.d5_2;

import v1.n_2;

/* compiled from: UserBanner.kt */
public final class UserBannerKt {
    /**
     * Entry ids; they equal the first constructor argument of the entries in userBannerList2,
     * while LazyItemsContent tests the literals 0 and 4 rather than these names.
     */
    public static final int ITEM_COUPLE_FACE = 2;
    public static final int ITEM_FATE = 4;
    public static final int ITEM_SAME_BIRTH = 3;
    public static final int ITEM_TASK = 0;
    public static final int ITEM_VIDEO_MATCH = 1;

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Preview
    public static final void SocialBannerItemPreview(@Nullable p_2 composer, int $changed) {
        p_2 $composer = composer.o(944720159);
        // The body runs unless $changed is zero and q() is true.
        if ($changed != 0 || !$composer.q()) {
            if (r_2.g0()) {
                r_2.w0(944720159, $changed, -1, "com.welvidor.natives.ivp.audio.entry.SocialBannerItemPreview (UserBanner.kt:111)");
            }
            Object obj = userBannerList2().get(2);
            Intrinsics.o(obj, "userBannerList()[2]");
            // 48 lies inside SocialBannerItem's 112 mask, so the handler gets no L check there,
            // and 48 & 91 leaves 16, its lower mark.
            SocialBannerItem(SocialBannerModel.copy$default((SocialBannerModel) obj, 0, 0, null, true, 7, null), IgnoreIntClick.INSTANCE, $composer, 48);
            if (r_2.g0()) {
                r_2.v0();
            }
        } else {
            $composer.V();
        }
        // A non-null result from t() gets a lambda that calls this preview again with $changed | 1
        // passed through v1_2.a; its force argument is ignored.
        d2_2 endRestartGroup = $composer.t();
        if (endRestartGroup != null) {
            final class ItemPreviewRestart extends Lambda implements Function2 {
                public ItemPreviewRestart() {
                    super(2);
                }

                public final void invoke(@Nullable p_2 restartComposer, int force) {
                    UserBannerKt.SocialBannerItemPreview(restartComposer, v1_2.a($changed | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((p_2) o, ((Number) o1).intValue());
                    return Unit.a;
                }
            }
            endRestartGroup.a(new ItemPreviewRestart());
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Preview
    public static final void SocialBannerPreview(@Nullable p_2 composer, int $changed) {
        p_2 $composer = composer.o(2000281900);
        if ($changed != 0 || !$composer.q()) {
            if (r_2.g0()) {
                r_2.w0(2000281900, $changed, -1, "com.welvidor.natives.ivp.audio.entry.SocialBannerPreview (UserBanner.kt:117)");
            }
            // The state is built only while the slot holds the p_2.a.a() marker, so the same one
            // survives later passes.
            $composer.G(-492369756);
            Object this_$iv = $composer.I();
            if (this_$iv == p_2.a.a()) {
                this_$iv = p2_2.k(Boolean.valueOf(false), null, 2, null);
                $composer.z(this_$iv);
            }
            $composer.f0();
            // Default mask 6 = 2 + 4 makes UserSocialBanner build the point and count states; in
            // 3078 = 3072 + 6, the 6 falls in the alias's 14 mask and 3072 in the handler's 7168
            // mask, so neither gets a g0 or L check.
            UserSocialBanner((x2_2) this_$iv, null, null, IgnoreIntSelect.INSTANCE, $composer, 3078, 6);
            if (r_2.g0()) {
                r_2.v0();
            }
        } else {
            $composer.V();
        }
        d2_2 endRestartGroup = $composer.t();
        if (endRestartGroup != null) {
            final class BannerPreviewRestart extends Lambda implements Function2 {
                public BannerPreviewRestart() {
                    super(2);
                }

                public final void invoke(@Nullable p_2 restartComposer, int force) {
                    UserBannerKt.SocialBannerPreview(restartComposer, v1_2.a($changed | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((p_2) o, ((Number) o1).intValue());
                    return Unit.a;
                }
            }
            endRestartGroup.a(new BannerPreviewRestart());
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void UserSocialBanner(@Nullable x2_2<Boolean> aliasIn, @Nullable x2_2<Boolean> pointIn, @Nullable x2_2<Integer> callIn, @NotNull Function1<? super Integer, Unit> onItemClick, @Nullable p_2 composer, int $changed, int i) {
        int $dirty = $changed;
        Intrinsics.p(onItemClick, "onItemClick");
        p_2 $composer = composer.o(272952759);
        x2_2<Boolean> aliasIn2;
        // With no status bits from the caller, a defaulted alias gets mark 2 without a check,
        // while a passed one gets 4 or 2 from g0; the point and count blocks repeat this with
        // 16/32 and 128/256.
        if (($changed & 14) == 0) {
            int changedBits;
            if ((i & 1) == 0) {
                aliasIn2 = aliasIn;
                changedBits = $composer.g0(aliasIn) ? 4 : 2;
            } else {
                aliasIn2 = aliasIn;
                changedBits = 2;
            }
            $dirty = changedBits | $changed;
        } else {
            aliasIn2 = aliasIn;
        }
        x2_2<Boolean> pointIn2;
        if (($changed & 112) == 0) {
            int changedBits;
            if ((i & 2) == 0) {
                pointIn2 = pointIn;
                changedBits = $composer.g0(pointIn) ? 32 : 16;
            } else {
                pointIn2 = pointIn;
                changedBits = 16;
            }
            $dirty |= changedBits;
        } else {
            pointIn2 = pointIn;
        }
        x2_2<Integer> callIn2;
        if (($changed & 896) == 0) {
            int changedBits;
            if ((i & 4) == 0) {
                callIn2 = callIn;
                changedBits = $composer.g0(callIn) ? 256 : 128;
            } else {
                callIn2 = callIn;
                changedBits = 128;
            }
            $dirty |= changedBits;
        } else {
            callIn2 = callIn;
        }
        if ((i & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            $dirty |= $composer.L(onItemClick) ? 2048 : 1024;
        }
        // 1170 = 2 + 16 + 128 + 1024 is the pattern where each of the four slots holds its lower
        // mark under mask 5851; only then, with q() true, does V() replace the body.
        if (!(($dirty & 5851) == 1170 && $composer.q())) {
            $composer.M();
            // Defaults are built when bit 1 of $changed is clear or a0() is true: alias from
            // ChatIdentityHelper.isAlias2(), point false, count 0, each wrapped by p2_2.k. Each
            // clears its slot's bits (-15 removes 2, 4 and 8), since the marks set above described
            // the argument, not the new state.
            if ((1 & $changed) == 0 || $composer.a0()) {
                if ((i & 1) != 0) {
                    aliasIn2 = p2_2.k(ChatIdentityHelper.INSTANCE.isAlias2(), null, 2, null);
                    $dirty &= -15;
                }
                if ((i & 2) != 0) {
                    pointIn2 = p2_2.k(Boolean.valueOf(false), null, 2, null);
                    $dirty &= -113;
                }
                if ((i & 4) != 0) {
                    callIn2 = p2_2.k(0, null, 2, null);
                    $dirty &= -897;
                }
            } else {
                // Otherwise the passed states stay; on a restart these are the ones BannerRestart
                // captured after defaults were filled, and the defaulted slots' bits are still
                // cleared.
                $composer.V();
                if ((i & 1) != 0) {
                    $dirty &= -15;
                }
                if ((i & 2) != 0) {
                    $dirty &= -113;
                }
                if ((i & 4) != 0) {
                    $dirty &= -897;
                }
            }
            $composer.B();
            if (r_2.g0()) {
                r_2.w0(272952759, $dirty, -1, "com.welvidor.natives.ivp.audio.entry.UserSocialBanner (UserBanner.kt:42)");
            }
            // The row is drawn only when aliasIn2's value matches Boolean.FALSE or
            // DeviceInfo.isBannerAlwaysShown() is true; otherwise this composable emits nothing.
            if (Intrinsics.g(aliasIn2.getValue(), Boolean.FALSE) || DeviceInfo.INSTANCE.isBannerAlwaysShown()) {
                h_2.f_2 arrangement = h_2.a.l();
                n_2 modifier = j0.f2_2.n(n_2.S0, 0.0f, 1, null);
                // The row content is rebuilt only when g0 reports true for the point state, count
                // state or handler, or the slot holds the p_2.a.a() marker; otherwise the cached
                // one from I() is reused.
                $composer.G(1618982084);
                boolean invalid$iv = $composer.g0(pointIn2) | $composer.g0(callIn2) | $composer.g0(onItemClick);
                Object it$iv = $composer.I();
                if (invalid$iv || it$iv == p_2.a.a()) {
                    // Java lets a local class capture only effectively final variables, and
                    // pointIn2, callIn2 and $dirty are reassigned above, so BannerRowContent reads
                    // these copies.
                    x2_2<Boolean> rowPoint = pointIn2;
                    x2_2<Integer> rowCall = callIn2;
                    int rowDirty = $dirty;
                    // Fills the row with one item per banner entry
                    final class BannerRowContent extends Lambda implements Function1 {
                        public final void invoke(@NotNull l0.d0_2 $this$LazyRow) {
                            Intrinsics.p($this$LazyRow, "$this$LazyRow");
                            List list = UserBannerKt.bannerItems();
                            // Each run builds a fresh five-entry list; its size is the item count,
                            // ItemKeyMapper with NullKey gives every index a null key, and
                            // LazyItemsContent draws each index, wrapped by p1.c_2.c under the
                            // same -632812321 that LazyItemsContent passes to w0.
                            $this$LazyRow.b(list.size(), null, new ItemKeyMapper(NullKey.INSTANCE, list),
                                    (c10.r_2) p1.c_2.c(-632812321, true, new LazyItemsContent(list, rowPoint, rowCall, onItemClick, rowDirty)));
                        }

                        public BannerRowContent() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object o) {
                            invoke((l0.d0_2) o);
                            return Unit.a;
                        }
                    }
                    it$iv = new BannerRowContent();
                    $composer.z(it$iv);
                }
                $composer.f0();
                l0.f_2.d(modifier, null, null, false, arrangement, null, null, false, (Function1) it$iv, $composer, 24582, 238);
            }
            if (r_2.g0()) {
                r_2.v0();
            }
        } else {
            $composer.V();
        }
        // t() may return null, in which case no restart lambda is registered.
        d2_2 endRestartGroup = $composer.t();
        if (endRestartGroup != null) {
            // Copies of the final state holders, defaulted ones included, so BannerRestart passes
            // them back with the same mask i and a restart does not build new defaults.
            x2_2<Boolean> restartAlias = aliasIn2;
            x2_2<Boolean> restartPoint = pointIn2;
            x2_2<Integer> restartCall = callIn2;
            final class BannerRestart extends Lambda implements Function2 {
                public BannerRestart() {
                    super(2);
                }

                public final void invoke(@Nullable p_2 restartComposer, int force) {
                    UserBannerKt.UserSocialBanner(restartAlias, restartPoint, restartCall, onItemClick, restartComposer, v1_2.a($changed | 1), i);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((p_2) o, ((Number) o1).intValue());
                    return Unit.a;
                }
            }
            endRestartGroup.a(new BannerRestart());
        }
    }

    /**
     * Builds a new mutable list of five entries, ids 0 to 4 in order, each with a drawable, a
     * literal title and false; index 2 is the id 2 entry the item preview reads.
     */
    public static final ArrayList<SocialBannerModel> userBannerList2() {
        return CollectionsKt.r(new SocialBannerModel[]{new SocialBannerModel(0, com.xiyujiaoyou.xyjy.R.drawable.social_banner_task, "每日福利", false, 8, null), new SocialBannerModel(1, com.xiyujiaoyou.xyjy.R.drawable.social_banner_video_match, "视频速配", false, 8, null), new SocialBannerModel(2, com.xiyujiaoyou.xyjy.R.drawable.social_banner_couple_face, "夫妻相", false, 8, null), new SocialBannerModel(3, com.xiyujiaoyou.xyjy.R.drawable.social_banner_same_birth, "同生缘", false, 8, null), new SocialBannerModel(4, com.xiyujiaoyou.xyjy.R.drawable.social_banner_fate, "一键寻缘", false, 8, null)});
    }

    /**
     * Returns a fresh list from userBannerList2 on every call, so each caller gets its own
     * entries.
     */
    public static final ArrayList bannerItems() {
        return userBannerList2();
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SocialBannerItem(@NotNull SocialBannerModel model, @NotNull Function1<? super Integer, Unit> onItemClick, @Nullable p_2 composer, int $changed) {
        SocialBannerModel socialBannerModel = model;
        int $dirty = $changed;
        Intrinsics.p(socialBannerModel, "model");
        Intrinsics.p(onItemClick, "onItemClick");
        p_2 $composer = composer.o(2139535956);
        Function1<? super Integer, Unit> function1 = onItemClick;
        // Same status scheme as UserSocialBanner: 4 or 2 for the model from g0, 32 or 16 for the
        // handler from L.
        if (($changed & 14) == 0) {
            $dirty |= $composer.g0(socialBannerModel) ? 4 : 2;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer.L(function1) ? 32 : 16;
        }
        // 18 = 2 + 16 means both slots hold their lower mark under mask 91; with q() true, V()
        // runs instead of the body.
        if (!(($dirty & 91) == 18 && $composer.q())) {
            if (r_2.g0()) {
                r_2.w0(2139535956, $dirty, -1, "com.welvidor.natives.ivp.audio.entry.SocialBannerItem (UserBanner.kt:70)");
            }
            v1.c_2.a_2 alignment = v1.c_2.a;
            v1.c_2.b_2 horizontalAlignment = alignment.m();
            n_2.a_2 modifierCompanion = n_2.S0;
            // The interaction source from i_2.a() is built only while the slot holds the p_2.a.a()
            // marker, so every later pass reuses the same one.
            $composer.G(-492369756);
            Object it$iv = $composer.I();
            if (it$iv == p_2.a.a()) {
                it$iv = i_2.a();
                $composer.z(it$iv);
            }
            $composer.f0();
            j_2 interactionSource = (j_2) it$iv;
            // The click lambda is rebuilt when g0 reports true for the handler or the model, so it
            // always reads the current model's id; clicking the id 4 entry calls onItemClick with
            // 4.
            $composer.G(511388516);
            boolean invalid$iv = $composer.g0(function1) | $composer.g0(socialBannerModel);
            Object it$iv2 = $composer.I();
            if (invalid$iv || it$iv2 == p_2.a.a()) {
                // Reports the clicked item's id
                final class ItemClick extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        click();
                        return Unit.a;
                    }

                    public final void click() {
                        function1.invoke(socialBannerModel.getIdValue());
                    }

                    public ItemClick() {
                        super(0);
                    }
                }
                it$iv2 = new ItemClick();
                $composer.z(it$iv2);
            }
            $composer.f0();
            // The column's modifier combines the companion, the interaction source and the click
            // lambda.
            n_2 modifier = e0.r_2.c(modifierCompanion, interactionSource, null, false, null, null, (Function0) it$iv2, 28, null);
            $composer.G(-483455358);
            p2.r0_2 measurePolicy = u_2.b(h_2.a.r(), horizontalAlignment, $composer, 48);
            $composer.G(-1323940314);
            t3.e_2 density = $composer.K(s2.t0_2.i());
            t3.s_2 layoutDirection = $composer.K(s2.t0_2.p());
            b5_2 viewConfiguration = $composer.K(s2.t0_2.w());
            g_2.a_2 uiNodeCompanion = g_2.N0;
            Function0<g_2> constructor = uiNodeCompanion.a();
            q_2<f2_2<g_2>, p_2, Integer, Unit> skippableContent = p2.a0_2.f(modifier);
            // The node setup runs in a fixed order that the closing calls further down mirror: the
            // s() type check, O(), X(constructor) when k() is true or y() otherwise, R(), the four
            // value pushes, e(), then the content.
            if (!($composer.s() instanceof f1.f_2)) {
                f1.l_2.n();
            }
            $composer.O();
            if ($composer.k()) {
                $composer.X(constructor);
            } else {
                $composer.y();
            }
            $composer.R();
            p_2 updater = e3_2.b($composer);
            // Pushes the measure policy, density, layout direction and view configuration read
            // above, paired with the companion's d(), b(), c() and f().
            e3_2.j(updater, measurePolicy, uiNodeCompanion.d());
            e3_2.j(updater, density, uiNodeCompanion.b());
            e3_2.j(updater, layoutDirection, uiNodeCompanion.c());
            e3_2.j(updater, viewConfiguration, uiNodeCompanion.f());
            $composer.e();
            skippableContent.g1(f2_2.a(f2_2.b($composer)), $composer, 0);
            $composer.G(2058660585);
            x_2 columnScope = x_2.a;
            // A nested box repeats the same node setup with alignment C() and no click, holding
            // the icon and badge.
            $composer.G(733328855);
            p2.r0_2 measurePolicy2 = o_2.k(alignment.C(), false, $composer, 0);
            $composer.G(-1323940314);
            t3.e_2 density2 = $composer.K(s2.t0_2.i());
            t3.s_2 layoutDirection2 = $composer.K(s2.t0_2.p());
            b5_2 viewConfiguration2 = $composer.K(s2.t0_2.w());
            Function0<g_2> constructor2 = uiNodeCompanion.a();
            q_2<f2_2<g_2>, p_2, Integer, Unit> skippableContent2 = p2.a0_2.f(modifierCompanion);
            if (!($composer.s() instanceof f1.f_2)) {
                f1.l_2.n();
            }
            $composer.O();
            if ($composer.k()) {
                $composer.X(constructor2);
            } else {
                $composer.y();
            }
            $composer.R();
            p_2 updater2 = e3_2.b($composer);
            e3_2.j(updater2, measurePolicy2, uiNodeCompanion.d());
            e3_2.j(updater2, density2, uiNodeCompanion.b());
            e3_2.j(updater2, layoutDirection2, uiNodeCompanion.c());
            e3_2.j(updater2, viewConfiguration2, uiNodeCompanion.f());
            $composer.e();
            skippableContent2.g1(f2_2.a(f2_2.b($composer)), $composer, 0);
            $composer.G(2058660585);
            j0.p_2 boxScope = j0.q_2.a;
            e0.k0_2.b(v2.g_2.d(socialBannerModel.getIconValue(), $composer, 0), null, null, null, null, 0.0f, null, $composer, 56, 124);
            $composer.G(-1517208880);
            // The badge's size comes from 8 and its clip shape from 4, and it is placed in the box
            // at alignment A().
            if (model.isPoint()) {
                // Badge drawn over the icon while the point flag is set
                e0.k0_2.b(new e2.c_2(new i4_2(l2_2.b.q(), null)), null, boxScope.d(x1.f_2.a(j0.f2_2.C(modifierCompanion, t3.h_2.k((float) 8)), s0.o_2.h(t3.h_2.k((float) 4))), alignment.A()), null, null, 0.0f, null, $composer, 56, 120);
            }
            // These calls close, in reverse, the groups and node opened for the box; one missing
            // or extra call would leave the composer's groups unbalanced.
            $composer.f0();
            $composer.f0();
            $composer.A();
            $composer.f0();
            $composer.f0();
            $composer.G(-1383420642);
            // When the title is shown, a spacer built from 2 comes before the getTitleText() text
            // at size 11.
            if (!DeviceInfo.INSTANCE.isBannerTitleHidden()) {
                i2_2.a(j0.f2_2.o(modifierCompanion, t3.h_2.k((float) 2)), $composer, 6);
                d5_2.c(model.getTitleText(), null, n2_2.d(4283716692L), v_2.m(11), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, 3456, 0, 65522);
            }
            $composer.f0();
            $composer.f0();
            $composer.A();
            $composer.f0();
            $composer.f0();
            if (r_2.g0()) {
                r_2.v0();
            }
        } else {
            $composer.V();
        }
        // Registers ItemRestart, which calls SocialBannerItem again with the captured model and
        // handler and $changed | 1.
        d2_2 endRestartGroup = $composer.t();
        if (endRestartGroup != null) {
            final class ItemRestart extends Lambda implements Function2 {
                public ItemRestart() {
                    super(2);
                }

                public final void invoke(@Nullable p_2 restartComposer, int force) {
                    UserBannerKt.SocialBannerItem(socialBannerModel, function1, restartComposer, v1_2.a($changed | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((p_2) o, ((Number) o1).intValue());
                    return Unit.a;
                }
            }
            endRestartGroup.a(new ItemRestart());
        }
    }
}
