/*
 * Shows one row per greeting target with its avatar, nickname and a replied or not-replied label.
 * The no-argument constructor starts from a new empty list through the bitmask constructor, and
 * the list constructor hands the list to SimpleListAdapter.
 */
package app.greeting2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.welvidor.rongim.R;
import com.welvidor.rongim.greeting.group.GroupGreetTargetModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.base2.ItemViewHolder;
import app.base2.SimpleListAdapter;

import app.image.ImageLoader;

@StabilityInferred(parameters = 0)
public final class GroupGreetDetailAdapter extends SimpleListAdapter<GroupGreetTargetModel> {

    public static final int stableFlag = 0;

    public GroupGreetDetailAdapter() {
        // Passing 1 sets the low bit, so the next constructor ignores the null list and makes a
        // new ArrayList.
        this(null,1,null);
    }

    @Override
    public void bindItem(@NotNull ItemViewHolder itemViewHolder, int i,@NotNull GroupGreetTargetModel groupGreetTargetModel) {
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        Intrinsics.checkNotNullParameter(groupGreetTargetModel, "item");
        ImageView imageView = itemViewHolder.getImageView(R.id.avatar);
        TextView textView = itemViewHolder.getTextView(R.id.nickname);
        TextView textView2 = itemViewHolder.getTextView(R.id.reply_status);
        // The context is taken from the avatar view, so image loading does not rely on the adapter
        // holding a context.
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "avatar.context");
        Intrinsics.checkNotNullExpressionValue(imageView, "avatar");
        ImageLoader.load(context, imageView, groupGreetTargetModel.getAvatar());
        textView.setText(groupGreetTargetModel.getNickname());
        // isReplied chooses between two fixed label strings.
        textView2.setText(groupGreetTargetModel.isReplied() ? "已回复" : "未回复");
    }

    public GroupGreetDetailAdapter(List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of i replaces list with a new empty ArrayList; with that bit clear the given list
        // is used as it is.
        this((i & 1) != 0 ? new ArrayList() : list);
    }

    public GroupGreetDetailAdapter(@NotNull List<GroupGreetTargetModel> list) {
        super(list);
        // This check only runs after super(list) has returned.
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_group_greet_detail;
    }
}
