/*
 * Lays out a pager of emotion pages, one row per inner list in dataSets, and each row is a
 * GridView filled by a fresh EmotionItemAdapter. Emoji pages get six columns and a selectable
 * background, while gif pages get four columns and a transparent selector. Item clicks in any grid
 * go to the single EmotionClickListener set through setListener. Move touches are consumed by the
 * grid's touch listener.
 */
package app.emotion;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class EmotionPagerAdapter extends BaseAdapter {
    public final List<List<Integer>> dataSets;
    /**
     * The first position drawn as a gif page; the default 0 means there are no gif pages.
     */
    public int gifIndex = 0;

    public EmotionPagerAdapter(List<List<Integer>> dataSets) {
        this.dataSets = dataSets;
    }

    public EmotionPagerAdapter(List<List<Integer>> dataSets, int gifIndex) {
        this.dataSets = dataSets;
        this.gifIndex = gifIndex;
    }

    public EmotionClickListener listener;

    public void setListener(EmotionClickListener l) {
        listener = l;
    }

    @Override
    public int getCount() {
        return dataSets == null ? 0 : dataSets.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        List<Integer> item = dataSets.get(position);
        PageHolder holder;
        if (convertView == null) {
            holder = new PageHolder();
            convertView = View.inflate(parent.getContext(), R.layout.pager_emotion, null);
            holder.gridView = convertView.findViewById(R.id.qv_fView_emo_window);
            convertView.setTag(holder);
        } else {
            holder = (PageHolder) convertView.getTag();
        }
        // A new item adapter is set on every bind, so a recycled page drops its previous grid
        // adapter and item list.
        if (isEmojiPage(position)) {
            EmotionItemAdapter adapter = new EmotionItemAdapter(false);
            holder.gridView.setAdapter(adapter);
            holder.gridView.setSelector(R.drawable.ivp_common_list_item_selectable_background);
            holder.gridView.setNumColumns(6);
        } else {
            EmotionItemAdapter adapter = new EmotionItemAdapter(true);
            holder.gridView.setAdapter(adapter);
            holder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            holder.gridView.setNumColumns(4);
        }
        // Reading the adapter back lets one setItems call serve both branches.
        EmotionItemAdapter adapter = (EmotionItemAdapter) holder.gridView.getAdapter();
        adapter.setItems(item);
        // Returning true for ACTION_MOVE consumes the drag, so the GridView never handles it;
        // every other action passes through to the grid.
        holder.gridView.setOnTouchListener((v, event) -> isMoveEvent(v, event));
        holder.gridView.setOnItemClickListener(this::dispatchItemClick);
        return convertView;
    }

    public static boolean isMoveEvent(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    private void dispatchItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
    }

    /**
     * A gifIndex of 0 makes every page an emoji page. With gifIndex 2, positions 0 and 1 are emoji
     * pages and position 2 onward are gif pages.
     */
    public final boolean isEmojiPage(int position) {
        return this.gifIndex == 0 || position < this.gifIndex;
    }

    public static class PageHolder {
        public GridView gridView;
    }

    public interface EmotionClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
