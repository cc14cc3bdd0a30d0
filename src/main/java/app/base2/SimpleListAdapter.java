/*
 * Base RecyclerView adapter that keeps a list of items, inflates a row layout chosen by subclasses
 * and hands each bound row to bindItem. Row views forward click, long-press, context-menu and
 * touch events to listener fields, reading the row position at event time. The list-editing
 * methods change the data list and then send the matching notify call so the view stays in step
 * with it.
 */
package app.base2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Set from the parent in onCreateViewHolder, so getString works only after a row has been
     * created.
     */
    public Context context;

    /**
     * Never null after construction. The caller's list reference is kept as is, so changes made to
     * it from outside need a notify call.
     */
    public List<T> data;

    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;
    public OnItemContextMenuListener contextMenuListener;
    public OnItemTouchListener itemTouchListener;

    public SimpleListAdapter(List<T> data) {
        this.data = (data == null ? new ArrayList<>() : data);
        if (!this.data.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        // Listener fields are read when the event fires, so setting them after rows exist still
        // works for click, long-press and context menu.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(holder, v));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    // getLayoutPosition is read at event time, so a row that has moved reports
                    // where it is now.
                    return itemLongClickListener.onItemLongClick(v, holder.getLayoutPosition());
                }
                return false;
            }
        });
        holder.itemView.setOnCreateContextMenuListener((menu, v, menuInfo) -> dispatchContextMenu(holder, menu, v, menuInfo));
        holder.itemView.setClickable(true);
        // Checked when the row is created, so a touch listener must be set before rows are created
        // for it to reach them.
        if (itemTouchListener != null) {
            holder.itemView.setOnTouchListener((v, event) -> dispatchTouch(holder, v, event));
        }

        onViewHolderCreated(view, parent);
        return holder;
    }

    // Hook for subclasses, called after an item view is inflated.
    public void onViewHolderCreated(@NonNull View itemView, @NonNull ViewGroup parent) {

    }

    public abstract int getLayoutId(int viewType);

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // position indexes data directly and must be below getItemCount.
        bindItem(holder, position, data.get(position));
    }

    public abstract void bindItem(@NonNull ItemViewHolder holder, int position, T item);

    @Override
    public int getItemCount() {
        return data.size();
    }

    public String getString(@StringRes int resId) {
        return context.getString(resId);
    }

    public List<T> getData() {
        return data;
    }

    public void clear() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 在指定位置插入数据，位置索引从0开始计算
     */
    public void add(int position, T item) {
        data.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * The parameter hides the field, so data here is the new items and this.data is the adapter
     * list; for example, pos 2 with 3 new items fills indexes 2, 3 and 4.
     */
    public void insertAll(int pos, List<T> data) {
        if (data != null && data.size() > 0) {
            this.data.addAll(pos, data);
            notifyItemRangeInserted(pos, data.size());
        }
    }

    public void append(T item) {
        data.add(item);
        // The new item is last, at index size minus one.
        notifyItemInserted(data.size() - 1);
    }

    public void appendAll(List<T> items) {
        if (items != null && items.size() > 0) {
            data.addAll(items);
            notifyDataSetChanged();
        }
    }
    public void replaceAll(List<T> newData) {
        data.clear();
        if (newData != null && newData.size() > 0) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void appendMore(List<T> list) {
        if (list != null && list.size() > 0) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }
    public void setItem(int pos, T item) {
        // Removes then re-adds at the same index; pos must be an existing index or the remove
        // throws.
        data.remove(pos);
        data.add(pos, item);
        notifyItemChanged(pos);
    }
    /**
     * Finds the first element equal to item; if none matches, nothing is removed or notified.
     */
    public void removeItem(T item) {
        int pos = -1;
        for (int i = 0;i < data.size();i++) {
            if (data.contains(item)) {
                pos = data.indexOf(item);
                break;
            }
        }
        if (pos >= 0) {
            remove(pos);
        }

    }

    public void remove(int pos) {
        data.remove(pos);
        notifyItemRemoved(pos);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void dispatchItemClick(ItemViewHolder holder, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
        }
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    private void dispatchContextMenu(ItemViewHolder holder, ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (contextMenuListener != null) {
            contextMenuListener.onItemContextMenu(menu, v, menuInfo, holder.getLayoutPosition());
        }
    }

    public void setContextMenuListener(OnItemContextMenuListener listener) {
        this.contextMenuListener = listener;
    }

    public void setItemTouchListener(OnItemTouchListener listener) {
        this.itemTouchListener = listener;
    }

    private boolean dispatchTouch(ItemViewHolder holder, View v, MotionEvent event) {
        // Returning false lets the row still handle the event, so clicks and long presses keep
        // firing.
        itemTouchListener.onItemTouch(v, event, holder.getLayoutPosition());
        return false;
    }


}
