/*
 * Sets showPrizeDialogState to true when invoked. InviteRegisterScreen hands it to InviteHeader,
 * and a true value makes the screen compose the TipContent dialog until DismissSheetAction or
 * DismissTipAction resets it.
 */
package app.mine.invite;

import d10.Lambda;

import f1.g1_2;

import g00.Unit;

import c10.Function0;

public final class ShowPrizeDialogAction extends Lambda implements Function0 {
    public final g1_2<Boolean> showPrizeDialogState;

    @Override
    public Object invoke() {
        run();
        return Unit.a;
    }

    public final void run() {
        showPrizeDialogState.setValue(Boolean.TRUE);
    }

    public ShowPrizeDialogAction(g1_2<Boolean> showPrizeDialogState) {
        super(0);
        this.showPrizeDialogState = showPrizeDialogState;
    }
}
