// Stand-in for ObjectBox's native store, used on Arm machines where its native library isn't served
// (Maven profile objectbox-standin).
package io.objectbox;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the model that MyObjectBox hands to BoxStoreBuilder: per entity its name and, per property,
 * name and flags, written as bytes (BoxStore reads them back).
 */
public class ModelBuilder {
    private final List<EntityBuilder> entities = new ArrayList<>();

    public ModelBuilder() {
    }

    // Model ids and uids only matter to a store on disk; the in-memory store keys entities by name.
    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(this, name);
    }

    /**
     * Writes this stub's own layout (entity count; per entity its name and property count; per
     * property its name and flags), not ObjectBox's FlatBuffers model.
     */
    public byte[] build() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(entities.size());
            for (EntityBuilder entity : entities) {
                out.writeUTF(entity.name);
                out.writeInt(entity.properties.size());
                for (PropertyBuilder property : entity.properties) {
                    out.writeUTF(property.name);
                    out.writeInt(property.flags);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static class EntityBuilder {
        private final ModelBuilder model;
        final String name;
        final List<PropertyBuilder> properties = new ArrayList<>();

        EntityBuilder(ModelBuilder model, String name) {
            this.model = model;
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        // Every entity is made with its no-arg constructor, the one flag the model sets.
        public EntityBuilder flags(int flags) {
            return this;
        }

        /**
         * The type is dropped here; ObjectBox's builder records it in the model.
         */
        public PropertyBuilder property(String name, int type) {
            PropertyBuilder property = new PropertyBuilder(name);
            properties.add(property);
            return property;
        }

        /** Adds the entity to the model. */
        public ModelBuilder entityDone() {
            model.entities.add(this);
            return model;
        }
    }

    public static class PropertyBuilder {
        final String name;
        int flags;

        PropertyBuilder(String name) {
            this.name = name;
        }

        public PropertyBuilder id(int id, long uid) {
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }
    }
}
