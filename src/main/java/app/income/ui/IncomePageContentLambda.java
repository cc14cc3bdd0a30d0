/*
 * Adapts IncomePage's surface content to a Function2 of composer and change bits. On each call it
 * draws IncomeScreen with the held state and flag, moving the parent's change bits into
 * IncomeScreen's slot layout.
 */
package app.income.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;

import c10.Function2;

import com.welvidor.natives.ivp.data.income.IncomeModel;

import d10.Lambda;

import f1.Composer;
import f1.ComposerKt;
import f1.State;

import g00.Unit;

import org.jetbrains.annotations.Nullable;

public final class IncomePageContentLambda extends Lambda implements Function2 {

    public final int dirty;

    public final boolean showReward;

    public final State<IncomeModel> incomeModelState;

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(@Nullable Composer modifier, int i) {
        // Mask 11 keeps bits 0, 1 and 3, so the draw is skipped only when they read exactly 2 and
        // q() returns true.
        if ((i & 11) == 2 && modifier.q()) {
            modifier.V();
            return;
        }
        if (ComposerKt.g0()) {
            ComposerKt.w0(-751973071, i, -1, "com.welvidor.natives.ivp.income.IncomePage.<anonymous>.<anonymous> (IncomeScreen.kt:54)");
        }
        // Shifting right by 3 moves IncomePage's state slot 112 onto 14 and its flag slot 896 onto
        // 112 (0x70), the slots IncomeScreen reads. For example, a flag bit of 256 arrives as 32.
        IncomeScreenKt.IncomeScreen(this.incomeModelState, this.showReward, modifier, ((this.dirty >> 3) & 0x70) | ((this.dirty >> 3) & 14));
        if (ComposerKt.g0()) {
            ComposerKt.v0();
        }
    }

    public IncomePageContentLambda(State<IncomeModel> incomeModelState, boolean showReward, int dirty) {
        super(2);
        this.incomeModelState = incomeModelState;
        this.showReward = showReward;
        this.dirty = dirty;
    }
}
