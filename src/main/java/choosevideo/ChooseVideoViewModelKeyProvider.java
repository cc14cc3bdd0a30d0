package choosevideo;

/**
 * The key under which ChooseVideoViewModel is in Hilt's view-model map (its class name).
 */
public final class ChooseVideoViewModelKeyProvider {
    private ChooseVideoViewModelKeyProvider() {
    }

    public static String provide() {
        return "com.welvidor.natives.ivp.audio.choosevideo.ChooseVideoViewModel";
    }
}
