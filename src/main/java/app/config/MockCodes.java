/*
 * A static set of ACID codes, with no instances.
 */
package app.config;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * ACID codes whose next request MockResponseInterceptor answers with a canned body.
 */
public final class MockCodes {
    /**
     * Copy-on-write, so the interceptor can read the set while other threads add codes; a code can
     * be listed only once.
     */
    public static final Set<Integer> pendingCodes = new CopyOnWriteArraySet<>();

    private MockCodes() {
    }
}
