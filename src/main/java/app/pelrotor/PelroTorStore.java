/*
 * Holds the current task page and its item list as Compose snapshot state, so composables reading
 * pageFlow or items recompose when they change. setPage loads both together and clearAll empties
 * both. The two update methods find an item by taskId, swap in a modified copy, then rebuild the
 * page with a fresh copy of the list so pageFlow changes too. All writes go through _pageFlow and
 * itemList; pageFlow and items are the same objects typed read-only.
 */
package app.pelrotor;

import com.welvidor.natives.ivp.data.pelrotor.NewPelroTorItemModel;
import com.welvidor.natives.ivp.data.pelrotor.NewPelroTorPageModel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.snapshots.SnapshotStateList;

@Singleton
public final class PelroTorStore {
    @NotNull
    public final MutableState<NewPelroTorPageModel> _pageFlow = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    @NotNull
    public final State<NewPelroTorPageModel> pageFlow;
    @NotNull
    public final SnapshotStateList<NewPelroTorItemModel> itemList;
    @NotNull
    public final List<NewPelroTorItemModel> items;

    @Inject
    public PelroTorStore() {
        super();
        pageFlow = _pageFlow;
        itemList = SnapshotStateKt.mutableStateListOf();
        items = itemList;
    }

    @NotNull
    public final State<NewPelroTorPageModel> getPageFlow() {
        return this.pageFlow;
    }

    @NotNull
    public final List<NewPelroTorItemModel> getItems() {
        return this.items;
    }

    public final void setPage(@NotNull NewPelroTorPageModel model) {
        this._pageFlow.setValue(model);
        this.replaceItems(model.getList());
    }

    public final void clearAll() {
        this._pageFlow.setValue(null);
        this.itemList.clear();
    }

    public final void replaceItems(List<NewPelroTorItemModel> list) {
        this.itemList.clear();
        this.itemList.addAll(list);
    }

    public final void updateItemStatus(int taskId, int status) {
        // Linear scan for the first item with this taskId; index becomes -1 when none matches, and
        // then nothing changes.
        Iterator<NewPelroTorItemModel> iterator = this.itemList.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (iterator.next().getTaskId() == taskId) {
                break;
            }
            ++index;
        }

        if (index >= 0) {
            // The copy takes its done and claimed flags from status: 2 gives done and claimed, 1
            // gives done only, and 0 gives neither.
            this.itemList.set(index, NewPelroTorItemModel.copy$default(this.itemList.get(index), 0, PelroTorUtils.isDoneStatus(status), PelroTorUtils.isClaimedStatus(status), null, null, false, 0, 0.0, false, false, 0, 2041, null));
            NewPelroTorPageModel current = this._pageFlow.getValue();
            if (current != null) {
                // A new ArrayList snapshot makes the page differ structurally from the old one, so
                // pageFlow readers see the update.
                this._pageFlow.setValue(NewPelroTorPageModel.copy$default(current, 0, 0, new ArrayList<>(this.getItems()), 3, null));
            }

        }
    }

    public final void markItemClaimed(int taskId) {
        Iterator<NewPelroTorItemModel> iterator = this.itemList.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (iterator.next().getTaskId() == taskId) {
                break;
            }
            ++index;
        }

        if (index >= 0) {
            // The copy gets its claimed flag set to true, and the page is then rebuilt the same
            // way as in updateItemStatus.
            this.itemList.set(index, NewPelroTorItemModel.copy$default(this.itemList.get(index), 0, false, true, null, null, false, 0, 0.0, false, false, 0, 2043, null));
            NewPelroTorPageModel current = this._pageFlow.getValue();
            if (current != null) {
                this._pageFlow.setValue(NewPelroTorPageModel.copy$default(current, 0, 0, new ArrayList<>(this.getItems()), 3, null));
            }

        }
    }
}
