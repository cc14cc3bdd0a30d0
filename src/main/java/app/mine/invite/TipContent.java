/*
 * Supplies the body of the dialog that InviteRegisterScreen opens while showPrizeDialogState is
 * true. The body builds or reuses a DismissTipAction for that same state and passes it to
 * InviteTip, so dismissing from inside the tip clears the flag that keeps the dialog composed.
 */
package app.mine.invite;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;

import c10.Function0;
import c10.Function2;

import d10.Lambda;

import f1.g1_2;
import f1.p_2;
import f1.r_2;

import g00.Unit;

import invitewidget.InviteTipKt;

import org.jetbrains.annotations.Nullable;

public final class TipContent extends Lambda implements Function2 {
    public final g1_2<Boolean> showPrizeDialogState;

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void content(@Nullable p_2 composer, int flags) {
        // Same 0xb mask and value 2 test as BitmapPreviewContent. If it matches and q() is true,
        // only V() runs.
        if ((flags & 0xb) == 2 && composer.q()) {
            composer.V();
        } else {
            if (r_2.g0()) {
                r_2.w0(-117258731, flags, -1,
                        "com.welvidor.natives.ivp.mainpage.mine.inviteregister.InviteRegisterScreen.<anonymous>.<anonymous>.<anonymous> (InviteRegisterScreen.kt:163)");
            }
            g1_2<Boolean> dialogState = showPrizeDialogState;
            composer.G(1157296644);
            boolean changedDialogState = composer.g0(dialogState);
            Object dismissValue = composer.I();
            // The action is rebuilt when g0 reports dialogState changed or I() returns p_2.a.a();
            // otherwise the stored object is reused.
            if (changedDialogState || dismissValue == p_2.a.a()) {
                dismissValue = new DismissTipAction(dialogState);
                composer.z(dismissValue);
            }
            composer.f0();
            InviteTipKt.InviteTip((Function0) dismissValue, composer, 0);
            if (r_2.g0()) {
                r_2.v0();
            }
        }
    }

    public TipContent(g1_2<Boolean> showPrizeDialogState) {
        super(2);
        this.showPrizeDialogState = showPrizeDialogState;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        content((p_2) composer, ((Number) flags).intValue());
        return Unit.a;
    }
}
