/*
 * Mutable data-style event that carries one integer identity. Equality and hash depend on that
 * value alone, and copy builds a new event instead of changing this one.
 */
package app.user;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class OnGetIdentityEvent {

    public static final int STABILITY_FLAG = 8;

    public int identity;

    public OnGetIdentityEvent(int identity) {
        this.identity = identity;
    }

    public final int getIdentity() {
        return this.identity;
    }

    /**
     * The identity can change after the event is created. Changing it while the event is a key in
     * a hashed collection makes later lookups miss.
     */
    public final void setIdentity(int identity) {
        this.identity = identity;
    }

    @NotNull
    public final OnGetIdentityEvent copy(int identity) {
        return new OnGetIdentityEvent(identity);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also returns false for null.
        if (!(o instanceof OnGetIdentityEvent)) {
            return false;
        }
        OnGetIdentityEvent other = (OnGetIdentityEvent) o;
        return this.identity == other.identity;
    }

    @Override
    public int hashCode() {
        // Returning the int itself keeps hashCode consistent with equals, which compares identity
        // only.
        return this.identity;
    }

    @NotNull
    @Override public String toString() { return "OnGetIdentityEvent(identity=" + this.identity + ")"; }

    public final int component1() { return this.identity; }
}
