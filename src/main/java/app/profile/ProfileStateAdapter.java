/*
 * Binds profile state items into rows of one layout and chooses, from each item's type, which
 * parts show and where the cover comes from. bindItem sets the text, the play icon and voice area
 * visibility, and the cover on every call, so a holder keeps nothing from an item bound to it
 * earlier.
 */
package app.profile;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import app.base2.ItemViewHolder;
import app.base2.SimpleListAdapter;
import app.image.ImageLoader;

import com.welvidor.ivp.core.api.model.StateBrief;
import com.xiyujiaoyou.xyjy.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** 动态状态列表适配器（文字/图片/语音/视频四种类型） */
@StabilityInferred(parameters = 0)
public final class ProfileStateAdapter extends SimpleListAdapter<StateBrief> {
    public static final int stable = 0;

    public ProfileStateAdapter() {
        // Starts with an empty list.
        this(new ArrayList());
    }

    @Override
    public void bindItem(@NotNull ItemViewHolder holder, int position, @NotNull StateBrief item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ImageView cover = (ImageView) holder.getImageView(R.id.item_state_cover);
        ImageView playIcon = (ImageView) holder.getImageView(R.id.item_state_play);
        View voiceLayout = holder.getView(R.id.item_state_voice);
        TextView text = (TextView) holder.getTextView(R.id.item_state_text);
        int nType = item.getType();
        Intrinsics.checkNotNullExpressionValue(text, "text");
        // Visibility 0 is VISIBLE and 8 is GONE. The text view shows only for type 0, the play
        // icon only for type 3, and the voice area only for type 1.
        text.setVisibility(nType == 0 ? 0 : 8);
        String content = item.getContent();
        // Null content is shown as an empty string.
        if (content == null) {
            content = "";
        }
        text.setText(content);
        Intrinsics.checkNotNullExpressionValue(playIcon, "playIcon");
        playIcon.setVisibility(nType == 3 ? 0 : 8);
        Intrinsics.checkNotNullExpressionValue(voiceLayout, "voiceLayout");
        voiceLayout.setVisibility(nType == 1 ? 0 : 8);
        // Types 0 and 1 get the fixed placeholder cover. Every other type, including 3 and any
        // unlisted value, loads the item's min URL.
        if (nType == 0 || nType == 1) {
            cover.setImageResource(R.drawable.gallery_state_placeholder);
            return;
        }
        Context context = cover.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "cover.context");
        ImageLoader.load(context, cover, item.getMinUrl());
    }

    @Override
    public int getLayoutId(int pos) {
        return R.layout.item_profile_state;
    }

    public ProfileStateAdapter(@NotNull List<StateBrief> list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
    }
}
