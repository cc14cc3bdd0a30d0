/*
 * Binds gallery media items into list rows, each showing a cover image loaded with Glide and a
 * play icon. The choice of image source and request size depends on how many items the adapter
 * holds: several items get small images, and a single item gets a larger one. The item list is the
 * same one handed to the SimpleListAdapter base.
 */
package app.state;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.runtime.internal.StabilityInferred;

import app.base2.ItemViewHolder;
import app.base2.SimpleListAdapter;

import app.core.Logger2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvidor.ivp.core.api.model.GalleryItem;
import com.xiyujiaoyou.xyjy.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class GalleryAdapter extends SimpleListAdapter<GalleryItem> {
    public static final int stabilityBits = 8;
    /**
     * The same reference passed to the base class; its size picks the layout mode in bindItem.
     */
    @NotNull
    public final List<GalleryItem> items;

    public GalleryAdapter() {
        // mask 1 tells the next constructor to replace the null list with a new empty ArrayList.
        this(null, 1, null);
    }

    public GalleryAdapter(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    public GalleryAdapter(@NotNull List<GalleryItem> list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_social_state_gallery;
    }

    @Override
    public void bindItem(@NotNull ItemViewHolder holder, int position, @NotNull GalleryItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ImageView ivCover = holder.getImageView(R.id.item_social_state_gallery_cover);
        View ivPlay = holder.getImageView(R.id.item_social_state_gallery_play);
        String url;
        // With two or more items, a cell shows the cover when it is non-empty and the url
        // otherwise, sized at 300x300. For example, a cover of "" with a set url loads the url.
        if (this.items.size() > 1) {
            if (item.getCover().length() > 0) {
                url = item.getCover();
            } else {
                url = item.getUrl();
            }
            Glide.with(ivCover.getContext()).load(url).apply(new RequestOptions().override(300, 300)).into(ivCover);
        } else {
            // A single item uses its cover only when its duration is above zero and its cover is
            // non-empty; every other case loads the url at 600x600.
            if (item.getDuration() > 0 && item.getCover().length() > 0) {
                url = item.getCover();
            } else if (item.getDuration() > 0 && item.getCover().length() == 0) {
                url = item.getUrl();
            } else {
                url = item.getUrl();
            }

            Logger2.i("large cover: " + url);
            Glide.with(ivCover.getContext()).load(url).apply(new RequestOptions().override(600, 600)).into(ivCover);
        }

        Intrinsics.checkNotNullExpressionValue(ivPlay, "playIcon");
        // 0 is View.VISIBLE and 8 is View.GONE, so the play icon shows only for items whose
        // duration is above zero.
        ivPlay.setVisibility(item.getDuration() > 0 ? 0 : 8);
    }
}
