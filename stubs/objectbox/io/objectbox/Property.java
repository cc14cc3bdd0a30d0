// Stand-in for ObjectBox's native store, used on Arm machines where its native library isn't served
// (Maven profile objectbox-standin).
package io.objectbox;

/** One property of an entity: its model id and the entity's field that holds it. */
public class Property<ENTITY> {
    /** The property's id in the model; the cursors write values under it. */
    public final int id;
    final String name;

    /**
     * Keeps only id and name; ObjectBox's Property also keeps the entity, ordinal and type.
     */
    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this.id = id;
        this.name = name;
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName) {
        this(entity, ordinal, id, type, name);
    }
}
