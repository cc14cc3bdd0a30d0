/*
 * Draws a single text label as a two-argument composable function object; its INSTANCE is wrapped
 * by WxGiftComposables under key 154683305, which matches the key passed to r_2.w0 here.
 */
package mainpage.mine;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;

import c10.p_2;

import d10.n0_2;

import f1.r_2;

import g00.r1_2;

import org.jetbrains.annotations.Nullable;

import v0.d5_2;

public final class WxGiftTitle extends n0_2 implements p_2 {
    public static final WxGiftTitle INSTANCE = new WxGiftTitle();

    public WxGiftTitle() {
        super(2);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(@Nullable f1.p_2 $composer, int $changed) {
        // Same skip test as the back icon: only when ($changed & 0xb) equals 2 and q() is true
        // does it call V() and return without drawing.
        if (($changed & 0xb) == 2) {
            if ($composer.q()) {
                $composer.V();
                return;
            }
        }
        if (r_2.g0()) {
            r_2.w0(154683305, $changed, -1, "com.welvidor.natives.ivp.mainpage.mine.ComposableSingletons$WxGiftScreenKt.lambda-1.<anonymous> (WxGiftScreen.kt:71)");
        }

        // The third and fourth arguments are left 0L and the last is 65534, whereas the labels in
        // EditProfileEntry pass l2_2.b.w(), v_2.m(9) and 65522.
        d5_2.c("\u5fae\u4fe1\u793c\u7269", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, 6, 0, 65534);
        if (r_2.g0()) {
            r_2.v0();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((f1.p_2) o, ((Number) o1).intValue());
        return r1_2.a;
    }
}
