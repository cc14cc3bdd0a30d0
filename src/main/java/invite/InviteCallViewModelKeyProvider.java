/*
 * Returns a constant key that must stay InviteCallViewModel's full class name, the string Hilt
 * matches it by.
 */
package invite;

/**
 * The key under which InviteCallViewModel is in Hilt's view-model map (its class name).
 */
public final class InviteCallViewModelKeyProvider {
    private InviteCallViewModelKeyProvider() {
    }

    public static String provide() {
        return "com.welvidor.natives.ivp.audio.invite.InviteCallViewModel";
    }
}
