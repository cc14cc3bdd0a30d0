/*
 * Writes an UnreadConversationHint record. Factory makes a cursor for each transaction. Apart from
 * the id, the only value is one string, so put sends targetId in a single native call that both
 * opens and completes the record.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor for "UnreadConversationHint" (in the shape ObjectBox's generator gives): Java writes the
 * properties, the native side reads them back into the fields.
 */
public final class UnreadConversationHintCursor extends Cursor<UnreadConversationHint> {
    @Internal
    static final class Factory implements CursorFactory<UnreadConversationHint> {
        @Override
        public Cursor<UnreadConversationHint> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UnreadConversationHintCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final UnreadConversationHint_.UnreadConversationHintIdGetter ID_GETTER = UnreadConversationHint_.__ID_GETTER;

    private static final int __ID_targetId = UnreadConversationHint_.targetId.id;

    public UnreadConversationHintCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UnreadConversationHint_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(UnreadConversationHint entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(UnreadConversationHint entity) {
        // A null targetId gets id 0, so the record is written without it.
        String targetId = entity.getTargetId();
        int __id_targetId = targetId != null ? __ID_targetId : 0;

        // With an entity id of 0 the store assigns a new id. Returning that id and setting it on
        // the entity makes a second put of the same object update the record rather than add one.
        long __assignedId = collect400000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id_targetId, targetId,
                0, null,
                0, null,
                0, null);

        entity.setId(__assignedId);

        return __assignedId;
    }

}
