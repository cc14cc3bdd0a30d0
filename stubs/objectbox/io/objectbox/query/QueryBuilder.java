// Stand-in for ObjectBox's native store, used on Arm machines where its native library isn't served
// (Maven profile objectbox-standin).
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import java.util.function.Function;
import java.util.function.Predicate;

/** Collects a query's conditions (all must hold), its filter and its order. */
public class QueryBuilder<T> {
    /** order() flag: largest value first. */
    static final int DESCENDING = 1;

    public enum StringOrder {
        CASE_SENSITIVE
    }

    private final Box<T> box;
    // Each condition reads the values of a record through the function it is given.
    private Predicate<Function<Property<T>, Object>> condition = values -> true;
    private QueryFilter<T> filter;
    private Property<T> orderBy;
    private int orderFlags;

    @Internal
    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    /** The property's integer value equals the value. */
    public QueryBuilder<T> equal(Property<T> property, long value) {
        condition = condition.and(values -> values.apply(property) instanceof Number number
                && number.longValue() == value);
        return this;
    }

    /** The property's string equals the value (CASE_SENSITIVE: exactly). */
    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        // The order is not read, and only CASE_SENSITIVE exists here; ObjectBox's StringOrder also
        // has CASE_INSENSITIVE.
        condition = condition.and(values -> value.equals(values.apply(property)));
        return this;
    }

    /** Keeps only the objects the filter keeps. */
    public QueryBuilder<T> filter(QueryFilter<T> filter) {
        this.filter = filter;
        return this;
    }

    /** Orders the results by the property (flags: DESCENDING). */
    public QueryBuilder<T> order(Property<T> property, int flags) {
        // A later call replaces the ordering; ObjectBox's builder adds each call as a further sort
        // key.
        this.orderBy = property;
        this.orderFlags = flags;
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, condition, filter, orderBy, (orderFlags & DESCENDING) != 0);
    }
}
