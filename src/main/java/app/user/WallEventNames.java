/*
 * Names of the wall recharge and wall gift events.
 */
package app.user;

import org.jetbrains.annotations.NotNull;

public final class WallEventNames {
    @NotNull
    public static final String WALL_RECHARGE_EVENT = "wall_recharge";

    @NotNull
    public static final String WALL_GIFT_EVENT = "wall_gift";
}
