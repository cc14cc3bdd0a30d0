/*
 * Mutable data-style event that carries one alias flag. Equality and hash depend on that flag
 * alone, and copy builds a new event instead of changing this one.
 */
package app.user;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class OnIdentitySetEvent {

    public static final int STABILITY_FLAG = 8;

    public boolean alias;

    public OnIdentitySetEvent(boolean alias) {
        this.alias = alias;
    }

    public final boolean getAlias() {
        return this.alias;
    }

    /**
     * The flag can change after creation. Changing it while the event is stored in a hashed
     * collection makes later lookups miss.
     */
    public final void setAlias(boolean alias) {
        this.alias = alias;
    }

    @NotNull
    public final OnIdentitySetEvent copy(boolean alias) {
        return new OnIdentitySetEvent(alias);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also returns false for null.
        if (!(o instanceof OnIdentitySetEvent)) {
            return false;
        }
        OnIdentitySetEvent other = (OnIdentitySetEvent) o;
        return this.alias == other.alias;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, so equal flags always give equal hashes.
        int value = this.alias ? 1 : 0;
        return value;
    }

    @NotNull
    @Override public String toString() { return "OnIdentitySetEvent(alias=" + this.alias + ")"; }

    public final boolean component1() { return this.alias; }
}
