/*
 * Turns an index into a content type: it fetches that item from the captured list and applies the
 * captured function to it; the object entry unboxes a Number index, and List.get rejects an
 * out-of-range one.
 */
package dating;

import c10.Function1;

import d10.Lambda;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ItemContentMapper extends Lambda implements Function1 {
    public final Function1 $contentType;
    public final List $items;

    public ItemContentMapper(Function1 $contentType2, List $items2) {
        super(1);
        this.$contentType = $contentType2;
        this.$items = $items2;
    }

    @NotNull
    public final Object invoke(int index) {
        return this.$contentType.invoke(this.$items.get(index));
    }

    @Override
    public Object invoke(Object p1) {
        return invoke(((Number) p1).intValue());
    }
}
