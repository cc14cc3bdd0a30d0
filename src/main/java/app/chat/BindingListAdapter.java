/*
 * Adapts a DiffUtil-backed ListAdapter to data-binding rows, where each row's layout resource id
 * also serves as its view type. getItemViewType asks the subclass's getLayoutResId, and
 * onCreateViewHolder inflates that id directly. Each created holder gets a root click handler that
 * forwards to the shared onItemClickListener. Binding puts the item into the layout's item
 * variable and applies it at once.
 */
package app.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import binding.BR;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.base2.OnItemClickListener;

import androidx.databinding.DataBindingUtil;

@StabilityInferred(parameters = 0)
public abstract class BindingListAdapter<T> extends ListAdapter<T, BindingListAdapter.BindingViewHolder<T>> {
    public static final int $stable = 8;

    @Nullable
    public OnItemClickListener onItemClickListener;

    /**
     * ListAdapter uses diffCallback to compare the old and new lists whenever a list is submitted.
     */
    public BindingListAdapter(@NotNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(diffCallback, "callback");
    }

    /**
     * Does nothing when no listener is set. Otherwise it reports the root view and the
     * getLayoutPosition read when the click happens, so a row moved after its holder was created
     * still reports its current place.
     */
    public static final void dispatchItemClick(BindingListAdapter adapter, ViewDataBinding $binding, BindingViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter($binding, "$binding");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        OnItemClickListener onItemClickListener = adapter.onItemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick($binding.getRoot(), holder.getLayoutPosition());
        }
    }

    @Override
    public void onBindViewHolder(@NotNull BindingViewHolder<T> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(getItem(position), position);
    }

    @Override
    @NotNull
    public BindingViewHolder<T> onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(parent.context)");
        // viewType here is a layout id, not an index. If a subclass returns one layout for rows 0
        // and 2 and another for row 1, there are two view types, and RecyclerView reuses holders
        // only among rows with the same layout.
        final ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, viewType, parent, false)");
        final BindingViewHolder<T> bindingViewHolder = new BindingViewHolder<>(binding);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BindingListAdapter.dispatchItemClick(BindingListAdapter.this, binding, bindingViewHolder, view);
            }
        });
        return bindingViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder inflates the returned int as a layout resource, so getLayoutResId
        // must give a data-binding layout id for every position, even though its parameter is
        // named viewType.
        return getLayoutResId(position);
    }

    public abstract int getLayoutResId(int viewType);

    public final void setOnItemClickListener(@NotNull OnItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onItemClickListener = listener;
    }

    @StabilityInferred(parameters = 0)
    public static final class BindingViewHolder<T> extends RecyclerView.ViewHolder {
        public static final int $stable = 8;

        @NotNull
        public final ViewDataBinding binding;

        public BindingViewHolder(@NotNull ViewDataBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(T item, int position) {
            // The bound layout has to declare a variable named item. executePendingBindings
            // applies the change now rather than on the next frame, so a recycled row doesn't
            // briefly show the previous item.
            this.binding.setVariable(BR.item, item);
            this.binding.executePendingBindings();
        }

        @NotNull
        public final ViewDataBinding getBinding() {
            return this.binding;
        }
    }
}
