/*
 * Feeds paged RalsaNia items to a RecyclerView. PagedListAdapter diffs incoming pages with
 * DIFF_CALLBACK, and onCreateViewHolder takes holders from RalsaNiaViewHolder's companion.
 * onBindViewHolder hands each row its position and item together with the adapter's shared values.
 * The listener is the only mutable state and is set after construction through setListener.
 */
package app.state;

import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentManager;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.ralsania.data.RalsaNia;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Paged list of RalsaNia rows. Every row is bound with the list type, listener and fragment
 * manager that this adapter holds.
 */
@StabilityInferred(parameters = 0)
public final class RalsaNiaAdapter extends PagedListAdapter<RalsaNia, RecyclerView.ViewHolder> {
    /**
     * Exposes the diff callback through a static object; its getDiffCallback just returns
     * DIFF_CALLBACK.
     */
    @NotNull
    public static final RalsaNiaAdapterCompanion Companion = new RalsaNiaAdapterCompanion(null);
    public static final int stabilityBits = 8;
    public static final DiffUtil.ItemCallback<RalsaNia> getDiffCallback() {
        return DIFF_CALLBACK;
    }

    public static final class RalsaNiaAdapterCompanion {
        public RalsaNiaAdapterCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public RalsaNiaAdapterCompanion() {
        }

        @NotNull
        public final DiffUtil.ItemCallback<RalsaNia> getDiffCallback() {
            return RalsaNiaAdapter.getDiffCallback();
        }
    }

    public RalsaNiaAdapter(@NotNull String listType, @NotNull FragmentManager fm) {
        // Static fields are initialized when the class loads, so DIFF_CALLBACK is already set by
        // the time any instance reaches this call.
        super(Companion.getDiffCallback());
        Intrinsics.checkNotNullParameter(listType, "listType");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.listType = listType;
        this.fragmentManager = fm;
    }

    /**
     * Null until setListener is called. Rows bound before then receive null, and rows already
     * bound keep the value they got until they are bound again.
     */
    @Nullable
    public StateActionListener listener;
    @NotNull
    public final String listType;
    @NotNull
    public final FragmentManager fragmentManager;

    public final void setListener(@NotNull StateActionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from onCreateViewHolder. When placeholders are
        // enabled, getItem can return null for a slot not yet loaded, and that null is passed
        // straight to bind.
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((RalsaNiaViewHolder) holder).bind(position, getItem(position), listType, listener, fragmentManager);
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return RalsaNiaViewHolder.Companion.createViewHolder(parent);
    }

    @NotNull
    public static final DiffUtil.ItemCallback<RalsaNia> DIFF_CALLBACK = new DiffUtil.ItemCallback<RalsaNia>() {
        @Override
        public boolean areItemsTheSame(@NotNull RalsaNia oldItem, @NotNull RalsaNia newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NotNull RalsaNia oldItem, @NotNull RalsaNia newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getStateId() == newItem.getStateId();
        }
    };
}
