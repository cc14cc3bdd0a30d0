/*
 * A single shared one-argument function that takes an integer, does nothing and returns unit;
 * SocialBannerPreview hands it to UserSocialBanner as onItemClick.
 */
package dating;

import c10.Function1;

import d10.Lambda;

import g00.Unit;

public final class IgnoreIntSelect extends Lambda implements Function1 {
    public static final IgnoreIntSelect INSTANCE = new IgnoreIntSelect();

    public IgnoreIntSelect() {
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
