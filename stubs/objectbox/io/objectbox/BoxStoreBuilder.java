// Stand-in for ObjectBox's native store, used on Arm machines where its native library isn't served
// (Maven profile objectbox-standin).
package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Collects the model, the entities and the directory of a store, then opens it. */
public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    File directory;

    /**
     * Takes null and keeps the array itself; ObjectBox's builder rejects a null model and copies
     * it.
     */
    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStoreBuilder directory(File directory) {
        this.directory = directory;
        return this;
    }

    // The in-memory store has no reader slots to limit.
    public BoxStoreBuilder maxReaders(int maxReaders) {
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
