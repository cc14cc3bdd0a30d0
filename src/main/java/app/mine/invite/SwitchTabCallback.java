/*
 * Adapts the boxed tab index from InviteTabContent to onSwitchTab: invoke unboxes the Number
 * argument to an int, and run passes it on. A non-Number argument throws ClassCastException at
 * that cast. InviteRegisterScreen reuses an instance while g0 reports onSwitchTab unchanged.
 */
package app.mine.invite;

import c10.Function1;

import d10.Lambda;

import g00.Unit;

public final class SwitchTabCallback extends Lambda implements Function1 {
    public final Function1<Integer, Unit> onSwitchTab;

    public SwitchTabCallback(Function1<? super Integer, Unit> onSwitchTab) {
        super(1);
        this.onSwitchTab = (Function1<Integer, Unit>) onSwitchTab;
    }

    public final void run(int tab) {
        onSwitchTab.invoke(tab);
    }

    @Override
    public Object invoke(Object tab) {
        run(((Number) tab).intValue());
        return Unit.a;
    }
}
