/*
 * Declares one shared integer constant, MAX_BANNER_ITEMS, fixed at 20.
 */
package dating;

public final class BannerConfig {
    public static final int MAX_BANNER_ITEMS = 20;
}
