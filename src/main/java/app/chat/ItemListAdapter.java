/*
 * Drives a RecyclerView from a mutable ArrayList, data, which the adapter's mutators change before
 * sending the matching RecyclerView notification. onCreateViewHolder inflates the subclass's
 * layout and attaches a data binding. It wires click, touch, long-click and context-menu events to
 * optional listener fields through static dispatchers that read the row's position when the event
 * fires. onBindViewHolder hands data.get(position) to the holder, which sets the layout's item
 * variable.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import binding.BR;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.base2.OnItemClickListener;
import app.base2.OnItemContextMenuListener;
import app.base2.OnItemLongClickListener;
import app.base2.OnItemTouchListener;

import androidx.databinding.DataBindingUtil;

@StabilityInferred(parameters = 0)
public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder<T>> {

    public static final int $stable = 8;
    /**
     * Stays null until the first onCreateViewHolder, which sets it from the parent and overwrites
     * it on every later creation.
     */
    public @Nullable Context context;
    public @Nullable OnItemClickListener onItemClickListener;
    /**
     * getData, getItems and setData hand out or install this list itself. A change made to it
     * outside the adapter's mutators needs a matching notify call from the caller.
     */
    public @NotNull ArrayList<T> data;
    public @Nullable OnItemTouchListener onItemTouchListener;
    public @Nullable OnItemLongClickListener onItemLongClickListener;
    public @Nullable OnItemContextMenuListener contextMenuListener;

    public ItemListAdapter() {
        this(new ArrayList());
    }

    /**
     * Default-argument bridge: when bit 1 of mask is set, the given list is ignored and a fresh
     * empty ArrayList is used. So mask 1 with any list yields an empty adapter.
     */
    public ItemListAdapter(ArrayList list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    public ItemListAdapter(@NotNull ArrayList<T> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.data = list;
    }

    @Nullable
    public final Context getContext() {
        return this.context;
    }

    public final void setContext(@Nullable Context context) {
        this.context = context;
    }

    @NotNull
    public final ArrayList<T> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public final void setOnItemClickListenerOrNull(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public final void setOnItemTouchListener(@Nullable OnItemTouchListener onItemTouchListener) {
        this.onItemTouchListener = onItemTouchListener;
    }

    /**
     * Each dispatcher reads getLayoutPosition when the event fires, so a row moved after its
     * holder was made reports its current index. With no listener set, a dispatcher reports
     * nothing.
     */
    public static final void dispatchItemClick(ItemListAdapter adapter, ItemViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        OnItemClickListener onItemClickListener = adapter.onItemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
        }
    }

    // Never consumes the event, so click and long-click handling still run
    public static final boolean dispatchItemTouch(ItemListAdapter adapter, ItemViewHolder holder, View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        OnItemTouchListener onItemTouchListener = adapter.onItemTouchListener;
        if (onItemTouchListener != null) {
            onItemTouchListener.onItemTouch(view, event, holder.getLayoutPosition());
            return false;
        }
        return false;
    }

    /**
     * Returns the listener's answer. A false result, including when no listener is set, leaves the
     * long press unhandled, so View's own long-press handling can go on to open the context menu
     * routed to dispatchContextMenu.
     */
    public static final boolean dispatchItemLongClick(ItemListAdapter adapter, ItemViewHolder holder, View v) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        OnItemLongClickListener onItemLongClickListener = adapter.onItemLongClickListener;
        if (onItemLongClickListener != null) {
            return onItemLongClickListener.onItemLongClick(v, holder.getLayoutPosition());
        }
        return false;
    }

    public final void setOnItemLongClickListener(@NotNull OnItemLongClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onItemLongClickListener = listener;
    }

    @Nullable
    public final OnItemContextMenuListener getContextMenuListener() {
        return this.contextMenuListener;
    }

    public final void setContextMenuListener(@Nullable OnItemContextMenuListener contextMenuListener) {
        this.contextMenuListener = contextMenuListener;
    }

    public static final void dispatchContextMenu(ItemListAdapter adapter, ItemViewHolder holder, ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        OnItemContextMenuListener onItemContextMenuListener = adapter.contextMenuListener;
        if (onItemContextMenuListener != null) {
            onItemContextMenuListener.onItemContextMenu(menu, v, menuInfo, holder.getLayoutPosition());
        }
    }

    public final void setOnContextMenuListener(@NotNull OnItemContextMenuListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.contextMenuListener = listener;
    }

    @NotNull
    public final ArrayList<T> getItems() {
        return this.data;
    }

    /**
     * ArrayList rejects a position outside 0..size before any notification. With 3 items, position
     * 3 appends at the end and position 4 throws.
     */
    public final void add(int position, T t) {
        this.data.add(position, t);
        notifyItemInserted(position);
    }

    /**
     * Removes by index, not by value, so position must lie in 0..size-1.
     */
    public final void remove(int position) {
        this.data.remove(position);
        notifyItemRemoved(position);
    }

    public final void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public final void insertItems(int position, @Nullable List<? extends T> items) {
        // A null or empty list returns without a notification. Otherwise, inserting 3 items at
        // position 2 shifts the old rows from 2 onward down and reports rows 2 to 4 as inserted.
        if (items == null || !(!items.isEmpty())) {
            return;
        }
        this.data.addAll(position, items);
        notifyItemRangeInserted(position, items.size());
    }

    public final void addItem(T item) {
        this.data.add(item);
        // The new item sits at the old size: with 4 items before the call, row 4 is reported.
        notifyItemInserted(this.data.size() - 1);
    }

    public final void addItems(@Nullable List<? extends T> items) {
        if (items == null || !(!items.isEmpty())) {
            return;
        }
        this.data.addAll(items);
        notifyDataSetChanged();
    }

    public final void appendItems(@Nullable ArrayList<T> items) {
        if (items == null || !(items.size() > 0)) {
            return;
        }
        this.data.addAll(items);
        notifyDataSetChanged();
    }

    public final void replaceItems(@Nullable List<? extends T> items) {
        // Because the list is cleared first, a null or empty argument empties the adapter, and the
        // full refresh runs in every case.
        this.data.clear();
        if (items != null && (!items.isEmpty())) {
            this.data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public final void replaceItemAt(int position, T t) {
        // Removing and then adding at one index acts as a set, and notifyItemChanged rebinds only
        // that row. An out-of-range position throws on the remove before anything is notified.
        this.data.remove(position);
        this.data.add(position, t);
        notifyItemChanged(position);
    }

    /**
     * Receives the view type. RecyclerView's default getItemViewType gives 0 for every row, so
     * only the value for 0 is used unless a subclass overrides getItemViewType.
     */
    public abstract int getLayoutResId(int position);

    @Override
    public void onBindViewHolder(@NotNull ItemViewHolder<T> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.data.get(position));
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    @NotNull
    public ItemViewHolder<T> onCreateViewHolder(@NotNull ViewGroup parent, int position) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.context = parent.getContext();
        // The int named position carries the view type. The layout is inflated without attaching
        // it to parent, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(position), parent, false);
        // ItemViewHolder accepts a null binding; in that case its bind leaves the row untouched.
        ViewDataBinding binding = DataBindingUtil.bind(view);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        final ItemViewHolder<T> itemViewHolder = new ItemViewHolder<>(view, binding);
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ItemListAdapter.dispatchItemClick(ItemListAdapter.this, itemViewHolder, view2);
            }
        });
        itemViewHolder.itemView.setClickable(true);
        itemViewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view2, MotionEvent motionEvent) {
                boolean dispatchItemTouch;
                dispatchItemTouch = ItemListAdapter.dispatchItemTouch(ItemListAdapter.this, itemViewHolder, view2, motionEvent);
                return dispatchItemTouch;
            }
        });
        itemViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view2) {
                boolean dispatchItemLongClick;
                dispatchItemLongClick = ItemListAdapter.dispatchItemLongClick(ItemListAdapter.this, itemViewHolder, view2);
                return dispatchItemLongClick;
            }
        });
        // The menu goes to contextMenuListener, along with the row's current position, to be
        // filled. With no listener, no items are added from here.
        itemViewHolder.itemView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view2, ContextMenu.ContextMenuInfo contextMenuInfo) {
                ItemListAdapter.dispatchContextMenu(ItemListAdapter.this, itemViewHolder, contextMenu, view2, contextMenuInfo);
            }
        });
        return itemViewHolder;
    }

    /**
     * Installs the list without any notification, so the caller has to notify afterwards. The
     * passed list is then shared between the caller and the adapter.
     */
    public final void setData(@NotNull ArrayList<T> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.data = arrayList;
    }

    @StabilityInferred(parameters = 0)
    public static final class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        public static final int $stable = 8;

        @Nullable
        public final ViewDataBinding binding;

        public ItemViewHolder(@NotNull View itemView, @Nullable ViewDataBinding viewDataBinding) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.binding = viewDataBinding;
        }

        public final void bind(T item) {
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                // The layout needs an item variable. executePendingBindings applies it
                // immediately, so a recycled row isn't shown with its previous item.
                viewDataBinding.setVariable(BR.item, item);
            }
            ViewDataBinding viewDataBinding2 = this.binding;
            if (viewDataBinding2 != null) {
                viewDataBinding2.executePendingBindings();
            }
        }
    }
}
