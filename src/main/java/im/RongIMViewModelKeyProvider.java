/*
 * A constant key that must equal the key string in ExtraViewModelModules.
 */
package im;

/**
 * The key under which RongIMViewModel is in Hilt's view-model map (its class name).
 */
public final class RongIMViewModelKeyProvider {
    private RongIMViewModelKeyProvider() {
    }

    public static String provide() {
        return "com.welvidor.rongim.RongIMViewModel";
    }
}
