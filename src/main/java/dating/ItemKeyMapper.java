/*
 * Turns an index into an item key by applying the captured key function to that list item;
 * UserSocialBanner pairs it with NullKey, so every banner key is null.
 */
package dating;

import c10.Function1;

import d10.Lambda;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ItemKeyMapper extends Lambda implements Function1 {
    public final Function1 $key;
    public final List $items;

    public ItemKeyMapper(Function1 $key2, List $items2) {
        super(1);
        this.$key = $key2;
        this.$items = $items2;
    }

    @Nullable
    public final Object invoke(int index) {
        return this.$key.invoke(this.$items.get(index));
    }

    @Override
    public Object invoke(Object p1) {
        return invoke(((Number) p1).intValue());
    }
}
