/*
 * A single shared one-argument function that takes an integer, ignores it and returns unit;
 * SocialBannerItemPreview passes it as the click handler.
 */
package dating;

import c10.Function1;

import d10.Lambda;

import g00.Unit;

public final class IgnoreIntClick extends Lambda implements Function1 {
    public static final IgnoreIntClick INSTANCE = new IgnoreIntClick();

    public IgnoreIntClick() {
        super(1);
    }

    public final void invoke(int it) {
    }

    @Override
    public Object invoke(Object p1) {
        invoke(((Number) p1).intValue());
        return Unit.a;
    }
}
