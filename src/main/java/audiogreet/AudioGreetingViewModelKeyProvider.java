/*
 * Supplies a constant key string for Hilt's view-model key set from a holder class that has no
 * instances.
 */
package audiogreet;

/**
 * The key under which the greet-a-user view model is in Hilt's view-model map (its class name).
 */
public final class AudioGreetingViewModelKeyProvider {
    private AudioGreetingViewModelKeyProvider() {
    }

    public static String provide() {
        return "com.welvidor.natives.ivp.audio.greet.GreetingViewModel";
    }
}
