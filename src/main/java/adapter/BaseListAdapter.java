/*
 * Keeps list items for an Android BaseAdapter and refreshes attached views after every change made
 * through its helpers; subclasses supply getView.
 */
package adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有List数据的适配器
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Exposed directly and through getItems; changes made on this list without the helper methods
     * do not call notifyDataSetChanged, so attached views are not told about them.
     */
    public final List<T> items = new ArrayList<>();

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void insert(T item, int position) {
        // Throws IndexOutOfBoundsException when position is below zero or above the current size.
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position itself serves as the id, so an item's id changes when items are inserted
        // before it.
        return id;
    }


}
