// Stand-in for ObjectBox's native store, used on Arm machines where its native library isn't served
// (Maven profile objectbox-standin).
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The objects of one entity in the store. Reads make new objects (no-arg constructor) and set
 * their fields from the kept values, as ObjectBox does: a property put as null reads back as null.
 */
public class Box<T> {
    final BoxStore store;
    private final EntityInfo<T> info;
    private final Property<T>[] properties;
    private final Field[] fields;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
        this.properties = info.getAllProperties();
        this.fields = new Field[properties.length];
        for (int i = 0; i < properties.length; i++) {
            fields[i] = field(info.getEntityClass(), properties[i].name);
        }
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + type.getName());
    }

    private BoxStore.EntityData data() {
        return store.entityData(info);
    }

    public T get(long id) {
        synchronized (store.lock) {
            Map<Integer, Object> values = data().records.get(id);
            return values == null ? null : read(id, values);
        }
    }

    /** Every object, by ascending id. */
    public List<T> getAll() {
        synchronized (store.lock) {
            List<T> all = new ArrayList<>();
            for (Map.Entry<Long, Map<Integer, Object>> record : data().records.entrySet()) {
                all.add(read(record.getKey(), record.getValue()));
            }
            return all;
        }
    }

    public long count() {
        synchronized (store.lock) {
            return data().records.size();
        }
    }

    /** Puts the object through its generated cursor, which sets its id; returns the id. */
    public long put(T entity) {
        synchronized (store.lock) {
            Cursor<T> cursor = info.getCursorFactory().createCursor(new Transaction(), Cursor.newHandle(), store);
            try {
                return cursor.put(entity);
            } finally {
                cursor.close();
            }
        }
    }

    /** Puts all in one transaction. */
    public void put(Collection<T> entities) {
        store.runInTx(() -> {
            for (T entity : entities) {
                put(entity);
            }
        });
    }

    /** Removes the object with the entity's id; false if there was none. */
    public boolean remove(T entity) {
        return removeId(info.getIdGetter().getId(entity));
    }

    /** Removes all in one transaction. */
    public void remove(Collection<T> entities) {
        store.runInTx(() -> {
            for (T entity : entities) {
                remove(entity);
            }
        });
    }

    public void removeAll() {
        synchronized (store.lock) {
            data().records.clear();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    private boolean removeId(long id) {
        synchronized (store.lock) {
            return data().records.remove(id) != null;
        }
    }

    /**
     * For Query: the objects whose property values pass the condition (it reads them through the
     * function it is given), by ascending id, or by a property's value (stable).
     */
    @Internal
    public List<T> internalFind(Predicate<Function<Property<T>, Object>> condition, Property<T> orderBy, boolean descending) {
        synchronized (store.lock) {
            List<Map.Entry<Long, Map<Integer, Object>>> matches = new ArrayList<>();
            for (Map.Entry<Long, Map<Integer, Object>> record : data().records.entrySet()) {
                if (condition.test(property -> value(record, property))) {
                    matches.add(record);
                }
            }
            if (orderBy != null) {
                // Strings compare case-sensitively here through compareTo, so "Z" sorts before
                // "a". ObjectBox orders strings ignoring ASCII case unless the order flag
                // CASE_SENSITIVE is given.
                Comparator<Object> byValue = Comparator.nullsFirst((a, b) -> compare(a, b));
                Comparator<Map.Entry<Long, Map<Integer, Object>>> order =
                        Comparator.comparing(record -> value(record, orderBy), byValue);
                matches.sort(descending ? order.reversed() : order);
            }
            List<T> found = new ArrayList<>();
            for (Map.Entry<Long, Map<Integer, Object>> record : matches) {
                found.add(read(record.getKey(), record.getValue()));
            }
            return found;
        }
    }

    /** For Query: removes the objects whose property values pass the condition; returns how many. */
    @Internal
    public long internalRemove(Predicate<Function<Property<T>, Object>> condition) {
        synchronized (store.lock) {
            long removed = 0;
            Iterator<Map.Entry<Long, Map<Integer, Object>>> records = data().records.entrySet().iterator();
            while (records.hasNext()) {
                Map.Entry<Long, Map<Integer, Object>> record = records.next();
                if (condition.test(property -> value(record, property))) {
                    records.remove();
                    removed++;
                }
            }
            return removed;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        return ((Comparable) a).compareTo(b);
    }

    /** A property's value in a record: the id for the id property, else the kept value (null if none). */
    private Object value(Map.Entry<Long, Map<Integer, Object>> record, Property<T> property) {
        return property.id == info.getIdProperty().id ? record.getKey() : record.getValue().get(property.id);
    }

    /** A new object with the record's values in its fields. */
    private T read(long id, Map<Integer, Object> values) {
        try {
            T entity = info.getEntityClass().getDeclaredConstructor().newInstance();
            int idPropertyId = info.getIdProperty().id;
            for (int i = 0; i < properties.length; i++) {
                Object value = properties[i].id == idPropertyId ? (Object) id : values.get(properties[i].id);
                set(entity, fields[i], value);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object entity, Field field, Object value) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == boolean.class) {
            field.setBoolean(entity, value != null && ((Number) value).longValue() != 0);
        } else if (type == int.class) {
            field.setInt(entity, value == null ? 0 : ((Number) value).intValue());
        } else if (type == long.class) {
            field.setLong(entity, value == null ? 0 : ((Number) value).longValue());
        } else {
            field.set(entity, value instanceof byte[] bytes ? bytes.clone() : value);
        }
    }
}
