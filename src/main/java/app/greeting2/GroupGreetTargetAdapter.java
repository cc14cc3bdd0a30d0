/*
 * Shows greeting targets as image cells: a target with a non-empty avatar URL is loaded from the
 * network with a default avatar resource, otherwise the image comes from its local drawable
 * resource. The no-argument constructor begins with a new empty list through the bitmask
 * constructor.
 */
package app.greeting2;

import android.content.Context;
import android.widget.ImageView;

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
public final class GroupGreetTargetAdapter extends SimpleListAdapter<GroupGreetTargetModel> {

    public static final int stableFlag = 0;

    public GroupGreetTargetAdapter() {
        // Passing 1 sets the low bit, so the next constructor builds a new empty ArrayList instead
        // of using null.
        this(null,1,null);
    }

    @Override
    public void bindItem(@NotNull ItemViewHolder itemViewHolder, int i,@NotNull GroupGreetTargetModel groupGreetTargetModel) {
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        Intrinsics.checkNotNullParameter(groupGreetTargetModel, "item");
        ImageView imageView = itemViewHolder.getImageView(R.id.item_group_greet_image);
        // 有头像地址时加载网络图片，否则显示本地图片资源
        if ((groupGreetTargetModel.getAvatar().length() > 0 ? true : false)) {
            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
            Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
            // The default avatar resource is handed to the loader together with the URL; the early
            // return keeps the local-resource branch from overwriting the image.
            ImageLoader.loadWithDefault(context,imageView,groupGreetTargetModel.getAvatar(), R.drawable.ivp_common_default_avatar_80);
            return;
        }
        // Reached only for an empty avatar string, using the resource id from getImageRes.
        imageView.setImageResource(groupGreetTargetModel.getImageRes());
    }

    public GroupGreetTargetAdapter(List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // With bit 1 of i clear, the given list is passed on unchanged.
        this((i & 1) != 0 ? new ArrayList() : list);
    }

    public GroupGreetTargetAdapter(@NotNull List<GroupGreetTargetModel> list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_group_greet_target;
    }
}
