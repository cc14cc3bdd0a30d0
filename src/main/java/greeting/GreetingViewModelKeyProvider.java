/*
 * Returns a fixed class-name string. The private constructor prevents instances, so provide is the
 * class's only use.
 */
package greeting;

/**
 * The key under which the greeting dialog's view model is in Hilt's view-model map (its class
 * name).
 */
public final class GreetingViewModelKeyProvider {
    private GreetingViewModelKeyProvider() {
    }

    public static String provide() {
        return "com.welvidor.rongim.greeting.GreetingViewModel";
    }
}
