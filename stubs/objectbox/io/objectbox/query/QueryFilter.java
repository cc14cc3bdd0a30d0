// Stand-in for ObjectBox's native store, used on Arm machines where its native library isn't served
// (Maven profile objectbox-standin).
package io.objectbox.query;

/** Keeps or drops each object a query found. */
public interface QueryFilter<T> {
    boolean keep(T entity);
}
