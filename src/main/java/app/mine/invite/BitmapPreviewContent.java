/*
 * Supplies the body of the poster preview dialog that InviteRegisterScreen opens while
 * showDialogState is true. When the body runs, it reads the poster URL from the current page info.
 * It then builds or reuses a DismissPreviewAction bound to showDialogState and passes it, with the
 * save callback, to InvitePoster. Dismissing the poster therefore clears the same flag that opened
 * the dialog.
 */
package app.mine.invite;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;

import c10.Function0;
import c10.Function1;
import c10.Function2;

import d10.Lambda;

import f1.g1_2;
import f1.p_2;
import f1.r_2;
import f1.x2_2;

import g00.Unit;

import invitetab.InvitePageInfo;

import invitewidget.InvitePosterKt;

import org.jetbrains.annotations.Nullable;

public final class BitmapPreviewContent extends Lambda implements Function2 {
    public final Function1<Bitmap, Unit> onSaveToGallery;
    public final g1_2<Boolean> showDialogState;
    /**
     * Holds InviteRegisterScreen's changedFlags1, which is read here only to derive the flag
     * argument for InvitePoster.
     */
    public final int changedBits;
    public final x2_2<InvitePageInfo> pageInfo;

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void content(@Nullable p_2 composer, int flags) {
        // With flags = 2, flags & 0xb is 2, so if q() is also true only V() runs and InvitePoster
        // is not called. With flags = 3 the result is 3 and the body runs.
        if ((flags & 0xb) == 2 && composer.q()) {
            composer.V();
        } else {
            if (r_2.g0()) {
                r_2.w0(278799518, flags, -1,
                        "com.welvidor.natives.ivp.mainpage.mine.inviteregister.InviteRegisterScreen.<anonymous>.<anonymous>.<anonymous> (InviteRegisterScreen.kt:151)");
            }
            String posterUrl = InviteRegisterScreenKt.getPageInfo(pageInfo).getPosterUrl();
            Function1<Bitmap, Unit> onSave = onSaveToGallery;
            g1_2<Boolean> dialogState = showDialogState;
            composer.G(1157296644);
            boolean changedDialogState = composer.g0(dialogState);
            Object dismissValue = composer.I();
            // The dismiss action is rebuilt only when g0 reports dialogState as changed or I()
            // returns the p_2.a.a() value. In every other case the object I() returned is passed
            // on.
            if (changedDialogState || dismissValue == p_2.a.a()) {
                dismissValue = new DismissPreviewAction(dialogState);
                composer.z(dismissValue);
            }
            composer.f0();
            // Pass on the caller's change bit of the save callback
            InvitePosterKt.InvitePoster(posterUrl, onSave, (Function0) dismissValue, composer, changedBits >> 3 & 0x70);
            if (r_2.g0()) {
                r_2.v0();
            }
        }
    }

    public BitmapPreviewContent(Function1<? super Bitmap, Unit> onSaveToGallery, g1_2<Boolean> showDialogState, int changedBits, x2_2<InvitePageInfo> pageInfo) {
        super(2);
        this.onSaveToGallery = (Function1<Bitmap, Unit>) onSaveToGallery;
        this.showDialogState = showDialogState;
        this.changedBits = changedBits;
        this.pageInfo = pageInfo;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // Unboxes flags from its Number form before calling content, then returns Unit.a as the
        // Object result.
        content((p_2) composer, ((Number) flags).intValue());
        return Unit.a;
    }
}
