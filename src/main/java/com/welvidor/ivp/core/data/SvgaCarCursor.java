/*
 * Writes an SvgaCar record. Factory makes a cursor for each transaction, and put sends tips as a
 * string and carSn as an int in two native calls. The first call opens the record. The second
 * completes it with the entity id and returns the id the store used, which is then set on the
 * entity.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor for "SvgaCar" (in the shape ObjectBox's generator gives): Java writes the
 * properties, the native side reads them back into the fields.
 */
public final class SvgaCarCursor extends Cursor<SvgaCar> {
    @Internal
    static final class Factory implements CursorFactory<SvgaCar> {
        @Override
        public Cursor<SvgaCar> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SvgaCarCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final SvgaCar_.SvgaCarIdGetter ID_GETTER = SvgaCar_.__ID_GETTER;

    private static final int __ID_carSn = SvgaCar_.carSn.id;
    private static final int __ID_tips = SvgaCar_.tips.id;

    public SvgaCarCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SvgaCar_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SvgaCar entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(SvgaCar entity) {
        // A null tips gets id 0 and is left out of the record.
        String tips = entity.getTips();
        int __id_tips = tips != null ? __ID_tips : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_tips, tips,
                0, null,
                0, null,
                0, null);

        // carSn takes the first int slot, and every other slot gets id 0. With an entity id of 0
        // the store assigns a new id, and setting the result back makes a later put update the
        // same record.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                __ID_carSn, entity.getCarSn(),
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        entity.setId(__assignedId);

        return __assignedId;
    }

}
