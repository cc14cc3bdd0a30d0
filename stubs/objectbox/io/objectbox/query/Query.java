// Stand-in for ObjectBox's native store, used on Arm machines where its native library isn't served
// (Maven profile objectbox-standin).
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/** A built query: evaluated against the box's objects each time it runs. */
public class Query<T> {
    private final Box<T> box;
    private final Predicate<Function<Property<T>, Object>> condition;
    private final QueryFilter<T> filter;
    private final Property<T> orderBy;
    private final boolean descending;

    Query(Box<T> box, Predicate<Function<Property<T>, Object>> condition, QueryFilter<T> filter,
          Property<T> orderBy, boolean descending) {
        this.box = box;
        this.condition = condition;
        this.filter = filter;
        this.orderBy = orderBy;
        this.descending = descending;
    }

    /** The matching objects, in order, less those the filter drops. */
    public List<T> find() {
        List<T> found = box.internalFind(condition, orderBy, descending);
        if (filter == null) {
            return found;
        }
        List<T> kept = new ArrayList<>();
        for (T entity : found) {
            if (filter.keep(entity)) {
                kept.add(entity);
            }
        }
        return kept;
    }

    /** The first matching object, or null. */
    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    /** Removes the objects that match the conditions; returns how many. */
    public long remove() {
        // The filter plays no part here; ObjectBox's Query refuses remove() when a filter is set.
        return box.internalRemove(condition);
    }
}
