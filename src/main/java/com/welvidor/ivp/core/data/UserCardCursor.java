/*
 * Writes a UserCard record. Factory makes a cursor for each transaction, and put sends targetId in
 * one native call that carries both the first and the complete flag. It then sets the returned id
 * on the entity.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor for "UserCard" (in the shape ObjectBox's generator gives): Java writes the
 * properties, the native side reads them back into the fields.
 */
public final class UserCardCursor extends Cursor<UserCard> {
    @Internal
    static final class Factory implements CursorFactory<UserCard> {
        @Override
        public Cursor<UserCard> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserCardCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final UserCard_.UserCardIdGetter ID_GETTER = UserCard_.__ID_GETTER;

    private static final int __ID_targetId = UserCard_.targetId.id;

    public UserCardCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserCard_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(UserCard entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(UserCard entity) {
        String targetId = entity.getTargetId();
        // A null targetId gets id 0 and is left out of the record.
        int __id_targetId = targetId != null ? __ID_targetId : 0;

        // An entity id of 0 asks the store for a new id; a non-zero id puts over the record that
        // has that id.
        long __assignedId = collect400000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id_targetId, targetId,
                0, null,
                0, null,
                0, null);

        // Setting the id back means a second put of this object updates the record rather than
        // adding one.
        entity.setId(__assignedId);

        return __assignedId;
    }

}
