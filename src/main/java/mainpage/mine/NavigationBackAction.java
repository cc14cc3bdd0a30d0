/*
 * Wraps onNavigationBack as a no-argument function. invoke calls navigateBack, which runs the
 * wrapped function, and then returns Unit.a. WxGiftScreen builds one for its top-bar icon button.
 */
package mainpage.mine;

import c10.Function0;

import d10.Lambda;

import g00.Unit;

public final class NavigationBackAction extends Lambda implements Function0<Unit> {
    public final Function0<Unit> onNavigationBack;

    @Override
    public Unit invoke() {
        navigateBack();
        return Unit.a;
    }

    public final void navigateBack() {
        onNavigationBack.invoke();
    }

    public NavigationBackAction(Function0<Unit> onNavigationBack) {
        super(0);
        this.onNavigationBack = onNavigationBack;
    }
}
