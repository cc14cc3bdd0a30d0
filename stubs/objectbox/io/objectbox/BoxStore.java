// Stand-in for ObjectBox's native store, used on Arm machines where its native library isn't served
// (Maven profile objectbox-standin).
package io.objectbox;

import io.objectbox.model.PropertyFlags;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The store: per entity, its objects' property values by id, kept in memory. The data belongs to
 * the store's directory, so a store opened again on it in this process sees what was put before.
 */
public class BoxStore implements Closeable {
    // The data of each store directory (by absolute path), each entity's by its name.
    private static final Map<String, Map<String, EntityData>> DIRECTORIES = new HashMap<>();

    private final String directoryKey;
    /** The directory's data; also the lock that every read and write of it holds. */
    final Map<String, EntityData> lock;
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private int txDepth;

    BoxStore(BoxStoreBuilder builder) {
        directoryKey = builder.directory.getAbsolutePath();
        synchronized (DIRECTORIES) {
            // A second store opened on a directory that is already open in this process shares
            // that directory's data here. ObjectBox refuses to open a directory that another
            // BoxStore in the process still holds open.
            lock = DIRECTORIES.computeIfAbsent(directoryKey, key -> new HashMap<>());
        }
        Set<String> selfAssignable = entitiesWithSelfAssignableId(builder.model);
        synchronized (lock) {
            for (EntityInfo<?> info : builder.entityInfoList) {
                entityInfos.put(info.getEntityClass(), info);
                EntityData data = lock.computeIfAbsent(info.getEntityName(), name -> new EntityData());
                data.idSelfAssignable = selfAssignable.contains(info.getEntityName());
            }
        }
    }

    /** The entities of the model whose id property is flagged ID_SELF_ASSIGNABLE (@Id(assignable = true)). */
    private static Set<String> entitiesWithSelfAssignableId(byte[] model) {
        Set<String> names = new HashSet<>();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(model))) {
            int entityCount = in.readInt();
            for (int e = 0; e < entityCount; e++) {
                String entityName = in.readUTF();
                int propertyCount = in.readInt();
                for (int p = 0; p < propertyCount; p++) {
                    in.readUTF();
                    int flags = in.readInt();
                    if ((flags & PropertyFlags.ID) != 0 && (flags & PropertyFlags.ID_SELF_ASSIGNABLE) != 0) {
                        names.add(entityName);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Bad model", e);
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        synchronized (boxes) {
            return (Box<T>) boxes.computeIfAbsent(entityClass,
                    c -> new Box<>(this, (EntityInfo<T>) entityInfos.get(c)));
        }
    }

    EntityData entityData(EntityInfo<?> info) {
        return lock.get(info.getEntityName());
    }

    /**
     * Runs the runnable as one transaction: other threads wait until it ends, and if it throws,
     * the data is set back to what it was before it began.
     */
    public void runInTx(Runnable runnable) {
        // Reads take this same lock, so here a read waits until a running transaction ends. In
        // ObjectBox, read transactions run alongside a write transaction.
        synchronized (lock) {
            Map<String, EntityData> before = null;
            if (txDepth == 0) {
                before = new HashMap<>();
                for (Map.Entry<String, EntityData> entry : lock.entrySet()) {
                    before.put(entry.getKey(), entry.getValue().copy());
                }
            }
            txDepth++;
            try {
                runnable.run();
            } catch (RuntimeException | Error e) {
                if (before != null) {
                    for (Map.Entry<String, EntityData> entry : before.entrySet()) {
                        lock.get(entry.getKey()).restore(entry.getValue());
                    }
                }
                throw e;
            } finally {
                txDepth--;
            }
        }
    }

    // Nothing is held open: the data stays with the directory until deleteAllFiles().
    public void close() {
    }

    /** Drops the data kept for the store's directory. */
    public boolean deleteAllFiles() {
        // The data is dropped even while this store is still open, and the result is always true.
        // ObjectBox deletes the files only of a closed store and throws IllegalStateException
        // otherwise.
        synchronized (DIRECTORIES) {
            DIRECTORIES.remove(directoryKey);
        }
        return true;
    }

    /** One entity's objects: property values (by property id) per object id, and the id sequence. */
    static final class EntityData {
        final TreeMap<Long, Map<Integer, Object>> records = new TreeMap<>();
        /** The highest id given so far; a new object gets the next one. */
        long lastId;
        boolean idSelfAssignable;

        /** The id an object put with this id gets: 0 means new, the next id of the sequence. */
        long assignId(long id) {
            if (id == 0) {
                return ++lastId;
            }
            if (idSelfAssignable) {
                lastId = Math.max(lastId, id);
            } else if (id > lastId) {
                throw new IllegalArgumentException("ID is higher or equal to internal ID sequence: " + id
                        + " (vs. " + (lastId + 1) + "). Use ID 0 (zero) to insert new objects.");
            }
            return id;
        }

        EntityData copy() {
            EntityData copy = new EntityData();
            copy.records.putAll(records);
            copy.lastId = lastId;
            copy.idSelfAssignable = idSelfAssignable;
            return copy;
        }

        void restore(EntityData saved) {
            records.clear();
            records.putAll(saved.records);
            lastId = saved.lastId;
        }
    }
}
