/*
 * A shared no-argument function whose invoke does nothing and returns Unit.a. The screen preview
 * passes INSTANCE to WxGiftScreen as the back callback.
 */
package mainpage.mine;

import c10.Function0;

import d10.Lambda;

import g00.Unit;

public final class NoOpAction extends Lambda implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public final void doNothing() {
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.a;
    }

    public NoOpAction() {
        super(0);
    }
}
