/*
 * Draws a back icon as a two-argument composable function object. Its shared INSTANCE is what
 * WxGiftComposables wraps under key -1952252857, the same key this class passes to r_2.w0.
 */
package mainpage.mine;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;

import c10.p_2;

import d10.n0_2;

import f1.r_2;

import g00.r1_2;

import org.jetbrains.annotations.Nullable;

import v0.g2_2;

import v2.g_2;

public final class WxGiftBackIcon extends n0_2 implements p_2 {
    public static final WxGiftBackIcon INSTANCE = new WxGiftBackIcon();

    public WxGiftBackIcon() {
        super(2);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(@Nullable f1.p_2 $composer, int $changed) {
        // 0xb is binary 1011, so the skip path is considered only when bit 1 is set and bits 0 and
        // 3 are clear: $changed 2 qualifies, while 3 or 10 do not; even then it returns early only
        // if q() is true, after calling V().
        if (($changed & 0xb) == 2) {
            if ($composer.q()) {
                $composer.V();
                return;
            }
        }
        if (r_2.g0()) {
            r_2.w0(-1952252857, $changed, -1, "com.welvidor.natives.ivp.mainpage.mine.ComposableSingletons$WxGiftScreenKt.lambda-2.<anonymous> (WxGiftScreen.kt:64)");
        }

        g2_2.b(g_2.d(com.faceunity.nama.R.drawable.new_back_black, $composer, 0), null, null, 0L, $composer, 56, 12);
        if (r_2.g0()) {
            r_2.v0();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The untyped invoke casts its second argument through Number, so a non-Number value
        // throws ClassCastException.
        invoke((f1.p_2) o, ((Number) o1).intValue());
        return r1_2.a;
    }
}
