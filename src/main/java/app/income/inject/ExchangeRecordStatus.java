/*
 * Value object holding a record's status code, display text, packed Compose color and whether the
 * user may re-apply. The mapper builds instances through the constructor bridges, and equals,
 * hashCode and toString all treat the color as its raw long.
 */
package app.income.inject;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ExchangeRecordStatus {
    public final int value;
    @NotNull
    public final String description;
    /**
     * The color is held as Compose's packed colour value (a raw long) and is compared, hashed and
     * printed as that long.
     */
    public final long color;
    public final boolean canReApply;

    /**
     * Marker overload that forwards all four values unchanged, with no default substitution. The
     * mapper uses it for the re-applyable failure status.
     */
    public ExchangeRecordStatus(
            int statusCode,
            String statusDesc,
            long statusColor,
            boolean reApplyable,
            DefaultConstructorMarker marker
    ) {
        this(statusCode, statusDesc, statusColor, reApplyable);
    }

    /**
     * Assigns the values without checks; description must be non-null, or hashCode will throw.
     */
    public ExchangeRecordStatus(
            int statusCode,
            @NotNull String statusDesc,
            long statusColor,
            boolean reApplyable
    ) {
        this.value = statusCode;
        this.description = statusDesc;
        this.color = statusColor;
        this.canReApply = reApplyable;
    }

    /**
     * Default-argument bridge: bit 4 replaces the color with black and bit 8 sets
     * canReApply to false. Bits 1 and 2 are ignored because code and text have no defaults. Mask
     * 12 applies both replacements.
     */
    public ExchangeRecordStatus(
            int statusCode,
            String statusDesc,
            long statusColor,
            boolean reApplyable,
            int mask,
            DefaultConstructorMarker marker
    ) {
        this(
                statusCode,
                statusDesc,
                (mask & 4) != 0 ? ColorKt.Color(0xFF000000L) : statusColor,
                (mask & 8) != 0 ? false : reApplyable,
                null
        );
    }

    /**
     * Each mask bit keeps the current field instead of the argument: 1 value, 2 description, 4
     * color, 8 canReApply. For example, mask 7 changes only canReApply.
     */
    public static ExchangeRecordStatus copy$default(
            ExchangeRecordStatus status,
            int statusCode,
            String statusDesc,
            long statusColor,
            boolean reApplyable,
            int mask,
            Object marker
    ) {
        return status.copy(
                (mask & 1) != 0 ? status.value : statusCode,
                (mask & 2) != 0 ? status.description : statusDesc,
                (mask & 4) != 0 ? status.color : statusColor,
                (mask & 8) != 0 ? status.canReApply : reApplyable
        );
    }

    public final int getValue() {
        return value;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }

    public final long getColor() {
        return color;
    }

    public final boolean getCanReApply() {
        return canReApply;
    }

    /**
     * Builds through the marker overload, so every argument is kept exactly as given.
     */
    @NotNull
    public final ExchangeRecordStatus copy(
            int statusCode,
            @NotNull String statusDesc,
            long statusColor,
            boolean reApplyable
    ) {
        return new ExchangeRecordStatus(statusCode, statusDesc, statusColor, reApplyable, null);
    }

    /**
     * The color is compared as the raw long; keep this in step with hashCode.
     */
    @Override
    public boolean equals(@Nullable Object object) {
        boolean isEqual;
        if (this == object) {
            isEqual = true;
        } else {
            if (object instanceof ExchangeRecordStatus) {
                ExchangeRecordStatus other = (ExchangeRecordStatus) object;
                if (value != other.value) {
                    return false;
                }
                if (!Intrinsics.areEqual(description, other.description)) {
                    return false;
                }
                if (color != other.color) {
                    return false;
                }
                if (canReApply != other.canReApply) {
                    return false;
                }
                isEqual = true;
            } else {
                return false;
            }
        }

        return isEqual;
    }

    /**
     * Folds value, description, color and canReApply with multiplier 31 in that order, matching
     * the fields equals compares. Long.hashCode reduces the 64-bit color to an int.
     */
    @Override
    public int hashCode() {
        int result = value;
        result = 31 * result + description.hashCode();
        result = 31 * result + Long.hashCode(color);
        return 31 * result + (canReApply ? 1 : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // The hex shown is that of the packed long, so its digits need not match the ARGB literal
        // that was given to Color.
        return "ExchangeAndWithdrawRecordStatus("
                + "value=" + value
                + ", "
                + "desc=" + description
                + ", "
                + "color=" + Long.toHexString(color)
                + ", "
                + "canReApply=" + canReApply
                + ")";
    }

    /**
     * Alternate accessors that return the same fields as the getters above.
     */
    @NotNull
    public final String getDescriptionValue() {
        return description;
    }

    public final boolean isReApplyAllowed() {
        return canReApply;
    }

    public final long getColorValue() {
        return color;
    }

    public final int getValueCode() {
        return value;
    }
}
