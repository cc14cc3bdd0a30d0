/*
 * Value holder pairing a price with a list of greeting targets, with copy helpers and value-based
 * equals, hashCode and toString. getPrice and getPriceAmount return the same field, as do getList
 * and getTargetList.
 */
package app.greeting2;

import androidx.compose.runtime.internal.StabilityInferred;

import com.welvidor.rongim.greeting.group.GroupGreetTargetModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class GroupGreetConfigModel {

    public static final int stableFlag = 8;

    public final int price;
    @NotNull
    public final List<GroupGreetTargetModel> list;

    public GroupGreetConfigModel(int price, @NotNull List<GroupGreetTargetModel> list) {
        // A null list throws here, so list is never null afterwards and hashCode can call it
        // directly.
        Intrinsics.checkNotNullParameter(list, "list");
        this.price = price;
        this.list = list;
    }

    public static GroupGreetConfigModel copyDefault(GroupGreetConfigModel groupGreetConfigModel, int i, List list, int i2, Object obj) {
        // Bit 1 of i2 keeps the current price and bit 2 keeps the current list; for example i2 = 2
        // uses the given i with the old list. obj is never read.
        if ((i2 & 1) != 0){
            i = groupGreetConfigModel.price;
        }
        if ((i2 & 2) != 0){
            list = groupGreetConfigModel.list;
        }
        return groupGreetConfigModel.copy(i, list);
    }

    public final int getPrice(){
        return this.price;
    }

    @NotNull
    public final List<GroupGreetTargetModel> getList(){
        return this.list;
    }

    @NotNull
    public final GroupGreetConfigModel copy(int i, @NotNull List<GroupGreetTargetModel> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        return new GroupGreetConfigModel(i,list);
    }

    @NotNull
    public final List<GroupGreetTargetModel> getTargetList() {
        return this.list;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupGreetConfigModel)) {
            return false;
        }
        GroupGreetConfigModel groupGreetConfigModel = (GroupGreetConfigModel) obj;
        if (this.price != groupGreetConfigModel.price) {
            return false;
        }
        // areEqual tolerates nulls and otherwise uses the list's equals, so two models with equal
        // elements in the same order match.
        if (!Intrinsics.areEqual(this.list,groupGreetConfigModel.list)) {
            return false;
        }
        return true;
    }

    public final int getPriceAmount() {
        return this.price;
    }

    @Override
    public int hashCode() {
        // For example price 3 and a list hash of 10 give 3 * 31 + 10 = 103; equal models always
        // give equal hashes, and overflow wraps silently.
        return (this.price * 31) + this.list.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "GroupGreetConfigModel(price=" + this.price + ", list=" + this.list + ")";
    }
}
