/*
 * Constant string keys for a state list, one state item, a state id and an updated state.
 */
package app.state;

import org.jetbrains.annotations.NotNull;

public final class StateKeys {
    @NotNull
    public static final String stateListKey = "state_list";
    @NotNull
    public static final String stateItemKey = "state_item";
    @NotNull
    public static final String stateIdKey = "state_id";
    @NotNull
    public static final String updatedStateKey = "updated_state";
}
