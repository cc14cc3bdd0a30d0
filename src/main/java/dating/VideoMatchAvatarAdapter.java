/*
 * List adapter that shows one avatar per item. It uses a single pager item layout for every view
 * type and loads each Integer item into that layout's image view through ImageLoader.
 */
package dating;

import android.content.Context;
import android.widget.ImageView;

import app.base2.ItemViewHolder;
import app.base2.SimpleListAdapter;

import com.xiyujiaoyou.xyjy.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class VideoMatchAvatarAdapter extends SimpleListAdapter<Integer> {
    @NotNull
    public final List<Integer> avatars;

    public VideoMatchAvatarAdapter() {
        // Mask 1 selects the empty-list default in the constructor below.
        this(null, 1, null);
    }

    // Kotlin default-arguments constructor: bit 1 of mask defaults the list to an empty one
    public VideoMatchAvatarAdapter(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    public VideoMatchAvatarAdapter(@NotNull List<Integer> list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
        this.avatars = list;
    }

    @NotNull
    public final List<Integer> getAvatars() {
        return this.avatars;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_video_match_avatar_pager;
    }

    public void bindAvatar(@NotNull ItemViewHolder itemViewHolder, int position, int avatar) {
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        ImageView iv_avatar = itemViewHolder.getImageView(R.id.item_video_match_avatar);
        Context context = iv_avatar.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "avatar.context");
        Intrinsics.checkNotNullExpressionValue(iv_avatar, "avatar");
        // Loading uses the image view's own context, and the item's int is passed to ImageLoader
        // as it is.
        ImageLoader.loadImage(context, iv_avatar, avatar);
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, Integer item) {
        // Unboxes the item, so a null entry in the list throws here.
        bindAvatar(holder, position, item.intValue());
    }
}
