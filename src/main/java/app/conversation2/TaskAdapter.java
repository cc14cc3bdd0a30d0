/*
 * Binds the task rows of the conversation header, each showing an award amount, a title, a status
 * icon and a claim button. The list passed to the constructor is handed to SimpleListAdapter and
 * also kept as tasks. Tapping the claim button passes the task's id to obtainPrize. Tapping a row
 * whose jump value is positive navigates according to that value, and one of those branches calls
 * back through onNavMine. Both kinds of click go through ClickUtils.noFastClick.
 */
package app.conversation2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import app.base2.ItemViewHolder;
import app.base2.SimpleListAdapter;
import app.core.ClickUtils;
import app.core2.BalanceHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvidor.ivp.core.api.model.TaskBean;
import com.welvidor.natives.ivp.profile.ProfileDetailActivity;
import com.welvidor.rongim.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class TaskAdapter extends SimpleListAdapter<TaskBean> {
    public static final int $stable = 8;

    @NotNull
    public final Function1<Integer, Unit> obtainPrize;
    @NotNull
    public final List<TaskBean> tasks;
    @NotNull
    public final Function0<Unit> onNavMine;

    /**
     * Set bit 1 in flags replaces list with a fresh empty ArrayList, so with flags 1 the passed
     * list is ignored.
     */
    public TaskAdapter(List list, Function1 obtainPrize, 
                       Function0 onNavMine, int flags, 
                       DefaultConstructorMarker defaultConstructorMarker) {
        this((flags & 1) != 0 ? new ArrayList<TaskBean>() : list, obtainPrize, onNavMine);
    }

    public static final void onObtainClick(TaskAdapter adapter, TaskBean item, View view) {
        // The task id is boxed to an Integer for the obtainPrize callback.
        ClickUtils.noFastClick(view, () -> adapter.obtainPrize.invoke(item.getTaskId()));
    }

    public static final void onItemClick(TaskBean item, TaskAdapter adapter, View view) {
        ClickUtils.noFastClick(view, () -> {
            // 1 opens the profile detail screen, 2 routes to the /app/activity/match path, 3
            // starts BalanceHelper with an empty-string request, and 5 invokes onNavMine. Any
            // other value, including 4, does nothing.
            int jump = item.getJump();
            if (jump == 1) {
                Context context = view.getContext();
                ProfileDetailActivity.Companion.start(context, true, false);
            } else if (jump == 2) {
                ARouter.getInstance().build("/app/activity/match").navigation();
            } else if (jump == 3) {
                BalanceHelper.start(BalanceHelper.createRequest(""), 7);
            } else if (jump == 5) {
                adapter.onNavMine.invoke();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    @SuppressLint(value={"SetTextI18n"})
    public void bindItem(@NotNull ItemViewHolder itemViewHolder, int position, @NotNull TaskBean item) {
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        TextView prize = itemViewHolder.getTextView(R.id.task_prize);
        ImageView status = itemViewHolder.getImageView(R.id.task_status);
        TextView name = itemViewHolder.getTextView(R.id.task_name);
        View obtainButton = itemViewHolder.getButton(R.id.take_prize);

        // The award number is joined with fixed suffix text, which is why the SetTextI18n lint
        // check is suppressed on this method.
        prize.setText(item.getAwardNum() + "金豆");
        name.setText(item.getTitle());
        
        // Status 1 hides the name and shows the claim button, while 0 and 2 show the name and hide
        // the button and differ only in icon. Any other status touches none of these views, so a
        // recycled row keeps its earlier state.
        switch (item.getStatus()) {
            case 0: {
                status.setImageResource(R.drawable.female_task_bean);
                name.setVisibility(0);
                obtainButton.setVisibility(8);
                break;
            }
            case 1: {
                status.setImageResource(R.drawable.female_task_bean);
                name.setVisibility(8);
                obtainButton.setVisibility(0);
                break;
            }
            case 2: {
                status.setImageResource(R.drawable.female_task_done);
                name.setVisibility(0);
                obtainButton.setVisibility(8);
                break;
            }
        }

        TaskAdapter adapter = this;
        obtainButton.setOnClickListener(it -> onObtainClick(adapter, item, it));
        
        // Clearing the listener when jump is 0 or below matters because rows are recycled. Without
        // it, such a row would keep a previous task's navigation.
        if (item.getJump() > 0) {
            itemViewHolder.itemView.setOnClickListener(it -> onItemClick(item, adapter, it));
        } else {
            itemViewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_conversation_header_task;
    }

    @NotNull
    public final List<TaskBean> getTasks() { return tasks; }

    public TaskAdapter(@NotNull List<TaskBean> list,
                       @NotNull Function1<? super Integer, Unit> obtainPrize,
                       @NotNull Function0<Unit> onNavMine) {
        // The same list instance goes to the superclass and into tasks. The null checks come after
        // super because the super call must come first, and they throw on a null argument.
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(obtainPrize, "obtainPrize");
        Intrinsics.checkNotNullParameter(onNavMine, "onNavMine");
        this.tasks = list;
        this.obtainPrize = (Function1<Integer, Unit>) obtainPrize;
        this.onNavMine = onNavMine;
    }
}
