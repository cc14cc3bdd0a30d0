// Stand-in for ObjectBox's native store, used on Arm machines where its native library isn't served
// (Maven profile objectbox-standin).
package io.objectbox.internal;

/** Reads an entity's id. */
public interface IdGetter<T> {
    long getId(T object);
}
