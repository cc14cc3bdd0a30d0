// Stand-in for ObjectBox's native store, used on Arm machines where its native library isn't served
// (Maven profile objectbox-standin).
package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Writes one entity's objects. The generated put(entity) hands the property values to the static
 * collect calls under the cursor's handle, in one or more calls; the call flagged PUT_FLAG_COMPLETE
 * gives the object its id and keeps the values in the store.
 */
public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    // The open cursors by handle, which the collect calls name.
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();
    private static final AtomicLong HANDLES = new AtomicLong();

    protected final long cursor;
    private final EntityInfo<T> entityInfo;
    private final BoxStore boxStore;
    private Map<Integer, Object> values;

    /**
     * The transaction is not kept here, unlike ObjectBox's Cursor, which holds on to it.
     */
    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
        OPEN.put(cursor, this);
    }

    static long newHandle() {
        return HANDLES.incrementAndGet();
    }

    /**
     * Only forgets the handle; ObjectBox's close is public and frees the native cursor.
     */
    void close() {
        OPEN.remove(cursor);
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    /**
     * In ObjectBox the collect methods are native and write to the native cursor; here each looks
     * its handle up in OPEN and passes the id and value pairs to collect.
     */
    protected static long collect400000(long cursor, long keyOrId, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return OPEN.get(cursor).collect(keyOrId, flags,
                idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4);
    }

    protected static long collect430000(long cursor, long keyOrId, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4,
                                        int idBA1, byte[] valueBA1, int idBA2, byte[] valueBA2,
                                        int idBA3, byte[] valueBA3) {
        return OPEN.get(cursor).collect(keyOrId, flags,
                idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4,
                idBA1, valueBA1, idBA2, valueBA2, idBA3, valueBA3);
    }

    protected static long collect313311(long cursor, long keyOrId, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3,
                                        int idInt1, int valueInt1, int idInt2, int valueInt2,
                                        int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return OPEN.get(cursor).collect(keyOrId, flags,
                idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idBA1, valueBA1,
                idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idInt1, valueInt1, idInt2, valueInt2, idInt3, valueInt3,
                idFloat1, valueFloat1, idDouble1, valueDouble1);
    }

    /**
     * Takes the (property id, value) pairs; an id of 0 gives no value (a null property). On
     * PUT_FLAG_COMPLETE the object gets its id and its values are kept; returns that id.
     */
    private long collect(long keyOrId, int flags, Object... idsAndValues) {
        if ((flags & PUT_FLAG_FIRST) != 0) {
            values = new HashMap<>();
        }
        for (int i = 0; i < idsAndValues.length; i += 2) {
            int propertyId = (Integer) idsAndValues[i];
            if (propertyId != 0) {
                Object value = idsAndValues[i + 1];
                values.put(propertyId, value instanceof byte[] bytes ? bytes.clone() : value);
            }
        }
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        BoxStore.EntityData data = boxStore.entityData(entityInfo);
        long id = data.assignId(keyOrId);
        data.records.put(id, values);
        values = null;
        return id;
    }
}
