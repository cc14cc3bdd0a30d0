// Stand-in for ObjectBox's native store, used on Arm machines where its native library isn't served
// (Maven profile objectbox-standin).
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** What the generated Entity_ class tells about its entity. */
public interface EntityInfo<T> {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property<T>[] getAllProperties();

    Property<T> getIdProperty();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
