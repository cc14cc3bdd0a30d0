/*
 * Draws one banner-row entry for an index: it takes that entry from the captured list, refreshes
 * its boolean field from live state for ids 0 and 4, and passes it to
 * UserBannerKt.SocialBannerItem with a remembered click forwarder. m0 is the untyped four-argument
 * entry point that unboxes the index and flags.
 */
package dating;

import androidx.compose.runtime.Composable;

import c10.Function1;
import c10.r_2;

import d10.Intrinsics;
import d10.Lambda;

import f1.p_2;
import f1.x2_2;

import g00.Unit;

import java.util.List;

import l0.h_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* compiled from: LazyDsl.kt */
public final class LazyItemsContent extends Lambda implements r_2 {
    public final x2_2 $callOnCount;
    public final x2_2 $callOnPoint;
    public final Function1 $onItemClick;
    public final int $section;
    public final List $this_bannerItems;

    public LazyItemsContent(List list, x2_2 pointState, x2_2 countState, Function1 onItemClick, int i) {
        super(4);
        this.$this_bannerItems = list;
        this.$callOnPoint = pointState;
        this.$callOnCount = countState;
        this.$onItemClick = onItemClick;
        this.$section = i;
    }

    @Composable
    public final void invoke(@NotNull h_2 $this$items, int it, @Nullable p_2 $composer, int $changed) {
        SocialBannerModel model;
        Intrinsics.p($this$items, "$this$items");
        int $dirty = $changed;
        if (($changed & 14) == 0) {
            $dirty |= $composer.g0($this$items) ? 4 : 2;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer.f(it) ? 32 : 16;
        }
        // Under mask 731, 146 = 2 + 16 + 128 means every argument slot holds its lower mark; only
        // with that pattern and q() true does the else branch run V() instead of the body.
        if (!(($dirty & 731) == 146 && $composer.q())) {
            if (f1.r_2.g0()) {
                f1.r_2.w0(-632812321, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)");
            }
            SocialBannerModel model2 = (SocialBannerModel) this.$this_bannerItems.get(it);
            int idValue = model2.getIdValue();
            // Id 0 takes the point state's value; id 4 becomes true only for a positive count,
            // with null read as 0, so a count of 3 gives true and null gives false. Mask 7 keeps
            // model2's first three fields and replaces only the fourth, boolean one.
            if (idValue == 0) {
                model = SocialBannerModel.copy$default(model2, 0, 0, null, (Boolean) this.$callOnPoint.getValue(), 7, null);
            } else if (idValue != 4) {
                model = model2;
            } else {
                Integer value = (Integer) this.$callOnCount.getValue();
                model = SocialBannerModel.copy$default(model2, 0, 0, null, (value != null ? value.intValue() : 0) > 0, 7, null);
            }
            // The forwarder from I() is replaced only when g0 reports true for onItemClick or the
            // slot holds the p_2.a.a() marker; the new one goes to z, so later passes reuse it.
            $composer.G(1157296644);
            boolean invalid$iv = $composer.g0(this.$onItemClick);
            Object it$iv = $composer.I();
            if (invalid$iv || it$iv == p_2.a.a()) {
                it$iv = new ItemClickForwarder(this.$onItemClick);
                $composer.z(it$iv);
            }
            $composer.f0();
            UserBannerKt.SocialBannerItem(model, (Function1) it$iv, $composer, 0);
            if (f1.r_2.g0()) {
                f1.r_2.v0();
            }
        } else {
            $composer.V();
        }
    }

    @Override
    public Object m0(Object p1, Object p2, Object p3, Object p4) {
        invoke((h_2) p1, ((Number) p2).intValue(), (p_2) p3, ((Number) p4).intValue());
        return Unit.a;
    }
}
