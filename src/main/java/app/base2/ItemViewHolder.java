/*
 * Caches child-view lookups for a RecyclerView row so findViewById runs once per id per holder.
 * The typed getters all go through the same cache.
 */
package app.base2;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder 简单封装，如有复杂的，请自己实现。
 */

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }

    public final <T extends View> T findView(@IdRes int id) {
        View view = views.get(id);
        // An id not found in the row stores null, which get also returns, so that id is searched
        // again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: a wrong target type fails with ClassCastException where the caller uses
        // the result.
        return (T) view;
    }

    public Button getButton(@IdRes int id) {
        return findView(id);
    }

    public ImageView getImageView(@IdRes int id) {
        return findView(id);
    }

    public TextView getTextView(@IdRes int id) {
        return findView(id);
    }

    public View getView(@IdRes int id) {
        return findView(id);
    }
}
