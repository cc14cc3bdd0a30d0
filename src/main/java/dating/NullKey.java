/*
 * A single shared one-argument function that ignores its argument and always returns null;
 * UserSocialBanner wraps it in ItemKeyMapper for the row keys.
 */
package dating;

import d10.Lambda;

import org.jetbrains.annotations.Nullable;

import c10.Function1;

public final class NullKey extends Lambda implements Function1 {
    public static final NullKey INSTANCE = new NullKey();

    public NullKey() {
        super(1);
    }

    @Override
    @Nullable
    public final Void invoke(Object data) {
        return null;
    }
}
