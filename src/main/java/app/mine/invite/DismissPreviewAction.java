/*
 * Sets showDialogState to false when invoked. BitmapPreviewContent passes it to InvitePoster, so
 * the poster clears the same flag that DismissDialogAction clears.
 */
package app.mine.invite;

import d10.Lambda;

import f1.g1_2;

import g00.Unit;

import c10.Function0;

public final class DismissPreviewAction extends Lambda implements Function0 {
    public final g1_2<Boolean> showDialogState;

    @Override
    public Object invoke() {
        run();
        return Unit.a;
    }

    public final void run() {
        showDialogState.setValue(Boolean.FALSE);
    }

    public DismissPreviewAction(g1_2<Boolean> showDialogState) {
        super(0);
        this.showDialogState = showDialogState;
    }
}
