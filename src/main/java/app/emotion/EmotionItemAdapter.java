/*
 * Supplies one GridView page of emotion icons. A list of drawable resource ids is handed in
 * through setItems. Each row inflates one of two item layouts, chosen by the gif flag. A
 * ViewHolder stored in the view tag keeps the ImageView, so recycled rows skip the lookup.
 */
package app.emotion;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class EmotionItemAdapter extends BaseAdapter {
    public List<Integer> mEmotions;
    public final boolean isGif;

    public EmotionItemAdapter(boolean isGif) {
        this.isGif = isGif;
    }

    public void setItems(List<Integer> items) {
        mEmotions = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setItems runs, the list is null, so the count is zero and the grid asks for no
        // rows.
        return mEmotions == null ? 0 : mEmotions.size();
    }

    @Override
    public Object getItem(int position) {
        return mEmotions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Integer item = mEmotions.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            int layoutResId = isGif ? R.layout.item_gif : R.layout.ivp_common_room_emotion_item;
            convertView = View.inflate(parent.getContext(), layoutResId, null);
            holder.icon = convertView.findViewById(R.id.qv_fview_imgview_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A zero id is skipped, so a recycled row keeps whatever image it already showed.
        if (item != 0) {
            holder.icon.setImageResource(item);
        }
        return convertView;
    }

    public static class ViewHolder {
        public ImageView icon;
    }
}
