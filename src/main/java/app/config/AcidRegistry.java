/*
 * A static holder that cannot be instantiated. The copy-on-write list lets readers iterate a
 * snapshot while codes are added, and duplicates are kept.
 */
package app.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ACID codes registered through RtHttp.addAcid, in the order they were added.
 */
public final class AcidRegistry {
    public static final List<Integer> acids = new CopyOnWriteArrayList<>();

    private AcidRegistry() {
    }
}
