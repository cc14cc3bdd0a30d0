/*
 * Immutable row model for one exchange or withdraw record, built by the mapper from a server bean
 * and compared by value across all five fields. The copy and copy$default pair lets callers
 * replace only selected fields, and the two getter sets return the same final fields.
 */
package app.income.inject;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ExchangeRecordItem {
    @NotNull
    public final String recordId;
    public final boolean withdraw;
    public final int amount;
    @NotNull
    public final ExchangeRecordStatus status;
    @NotNull
    public final String time;

    /**
     * Stores the arguments as given, with no null or range checks, so callers must pass a non-null
     * id, status and time.
     */
    public ExchangeRecordItem(
            @NotNull String id,
            boolean isWithdraw,
            int familyAmount,
            @NotNull ExchangeRecordStatus status,
            @NotNull String time
    ) {
        this.recordId = id;
        this.withdraw = isWithdraw;
        this.amount = familyAmount;
        this.status = status;
        this.time = time;
    }

    /**
     * Default-argument bridge in which only mask bit 2 matters, and it forces withdraw to true.
     * For example, mask 2 with isWithdraw false still yields a withdraw record; the marker is
     * ignored.
     */
    public ExchangeRecordItem(
            String id,
            boolean isWithdraw,
            int familyAmount,
            ExchangeRecordStatus status,
            String time,
            int mask,
            DefaultConstructorMarker marker
    ) {
        this(id, (mask & 2) != 0 ? true : isWithdraw, familyAmount, status, time);
    }

    /**
     * Each mask bit keeps the current field instead of the argument: 1 id, 2 withdraw, 4 amount, 8
     * status, 0x10 time. For example, mask 0x1D (1+4+8+0x10) leaves bit 2 clear, so
     * copy$default(item, "", false, 0, s, "", 0x1D, null) keeps all of item's values except that
     * withdraw becomes false.
     */
    public static ExchangeRecordItem copy$default(
            ExchangeRecordItem item,
            String id,
            boolean isWithdraw,
            int familyAmount,
            ExchangeRecordStatus status,
            String time,
            int mask,
            Object marker
    ) {
        return item.copy(
                (mask & 1) != 0 ? item.recordId : id,
                (mask & 2) != 0 ? item.withdraw : isWithdraw,
                (mask & 4) != 0 ? item.amount : familyAmount,
                (mask & 8) != 0 ? item.status : status,
                (mask & 0x10) != 0 ? item.time : time
        );
    }

    @NotNull
    public final String getRecordId() {
        return recordId;
    }

    public final boolean isWithdraw() {
        return withdraw;
    }

    public final int getAmount() {
        return amount;
    }

    @NotNull
    public final ExchangeRecordStatus getStatus() {
        return status;
    }

    @NotNull
    public final String getTime() {
        return time;
    }

    @NotNull
    public final ExchangeRecordItem copy(
            @NotNull String id,
            boolean isWithdraw,
            int familyAmount,
            @NotNull ExchangeRecordStatus status,
            @NotNull String time
    ) {
        return new ExchangeRecordItem(id, isWithdraw, familyAmount, status, time);
    }

    /**
     * Compares every field by value, and status goes through ExchangeRecordStatus.equals. Two
     * items that differ only in their status color are therefore unequal.
     */
    @Override
    public boolean equals(@Nullable Object object) {
        boolean isEqual;
        if (this == object) {
            isEqual = true;
        } else {
            if (object instanceof ExchangeRecordItem) {
                ExchangeRecordItem other = (ExchangeRecordItem) object;
                if (!Intrinsics.areEqual(recordId, other.recordId)) {
                    return false;
                }
                if (withdraw != other.withdraw) {
                    return false;
                }
                if (amount != other.amount) {
                    return false;
                }
                if (!Intrinsics.areEqual(status, other.status)) {
                    return false;
                }
                if (!Intrinsics.areEqual(time, other.time)) {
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
     * Folds the fields with multiplier 31 in the order id, withdraw (1 or 0), amount, status and
     * time. These are the same fields equals compares, so equal items hash alike, and int overflow
     * simply wraps.
     */
    @Override
    public int hashCode() {
        return ((((((
                recordId.hashCode() * 31
                        + (withdraw ? 1 : 0)) * 31)
                + amount) * 31)
                + status.hashCode()) * 31)
                + time.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        // The printed label and field names differ from this class's own names, so logs show the
        // model label rather than the class name.
        return "ExchangeAndWithdrawRecordModel("
                + "id=" + recordId
                + ", "
                + "isWithdraw=" + withdraw
                + ", "
                + "amount=" + amount
                + ", "
                + "status=" + status
                + ", "
                + "time=" + time
                + ")";
    }

    /**
     * Second accessor set that returns the same fields as the getters above; either set can be
     * used.
     */
    @NotNull
    public final String getRecordIdValue() {
        return recordId;
    }

    public final boolean isWithdrawValue() {
        return withdraw;
    }

    public final int getAmountValue() {
        return amount;
    }

    @NotNull
    public final ExchangeRecordStatus getStatusValue() {
        return status;
    }

    @NotNull
    public final String getTimeValue() {
        return time;
    }
}
