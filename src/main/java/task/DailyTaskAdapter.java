/*
 * Renders a daily task list made of header rows and task rows. getItemViewType maps each
 * TaskUIModel to a layout resource id, getLayoutId returns that id unchanged, and bindItem fills
 * in the views. Task rows show the title with progress, the description, the reward amount with
 * its icon, and controls chosen by status. A tap on the claim button passes the task id to
 * obtainPrize. A tap on a row whose jump code is positive goes to TaskNavigation with the stored
 * targetId and onNavigation; both taps go through ClickUtils.noFastClick.
 */
package task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import app.base2.ItemViewHolder;
import app.base2.SimpleListAdapter;
import app.core.ClickUtils;
import app.core.DisplayUtils;

import reward.PrizeType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.welvidor.ivp.core.api.model.TaskBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class DailyTaskAdapter extends SimpleListAdapter<TaskUIModel> {

    /**
     * Passed unchanged to TaskNavigation.navigate on row clicks, and set to an empty string when
     * the mask constructor's bit 1 is set.
     */
    @NotNull
    private final String targetId;
    /**
     * Receives the clicked task's id when its claim button is pressed.
     */
    @NotNull
    private final Function1<Integer, Unit> obtainPrize;
    /**
     * Handed to TaskNavigation.navigate together with the row's jump code.
     */
    @NotNull
    private final Function0<Unit> onNavigation;

    // Bits in defaultsMask select the default value for targetId (1) and list (2).
    public DailyTaskAdapter(String targetId, List<TaskUIModel> list, Function1 obtainPrize, Function0 onNavigation, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: defaultsMask 3 ignores both passed values and uses an empty string and a new
        // empty ArrayList, while mask 0 forwards everything as given.
        this((defaultsMask & 1) != 0 ? "" : targetId, (defaultsMask & 2) != 0 ? new ArrayList() : list, obtainPrize, onNavigation);
    }

    public DailyTaskAdapter(@NotNull String targetId, @NotNull List<? extends TaskUIModel> list, @NotNull Function1<? super Integer, Unit> obtainPrize, @NotNull Function0<Unit> onNavigation) {
        // The wildcard list is cast to the base adapter's element type so it can be passed up, and
        // no copy is made here.
        super((List<TaskUIModel>) list);
        this.targetId = targetId;
        this.obtainPrize = (Function1<Integer, Unit>) obtainPrize;
        this.onNavigation = onNavigation;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void bindItem(@NotNull ItemViewHolder holder, int position, @NotNull TaskUIModel model) {
        if (model instanceof TaskUIModel.TaskItem) {
            TaskUIModel.TaskItem taskItem = (TaskUIModel.TaskItem) model;
            TaskBean bean = taskItem.getBean();
            ImageView bg = holder.getImageView(R.id.task_bg);
            TextView name = holder.getTextView(R.id.task_name);
            TextView desc = holder.getTextView(R.id.task_desc);
            TextView prize = holder.getTextView(R.id.task_prize);
            ImageView navIcon = holder.getImageView(R.id.nav_icon);
            View obtainButton = holder.getButton(R.id.take_prize);
            TextView done = holder.getTextView(R.id.task_done);
            View bottomLine = holder.getView(R.id.task_divider);
            // A 10 dp radius converted to pixels, used only for the rounded background corners
            // below.
            float radius = DisplayUtils.dp(10);
            // Round the top corners of the first item and the bottom corners of the last one.
            if (taskItem.isFirst()) {
                ((RequestBuilder) Glide.with(bg).load(new ColorDrawable(-1)).transform(new GranularRoundedCorners(radius, radius, 0.0f, 0.0f))).into(bg);
            } else if (taskItem.isLast()) {
                ((RequestBuilder) Glide.with(bg).load(new ColorDrawable(-1)).transform(new GranularRoundedCorners(0.0f, 0.0f, radius, radius))).into(bg);
            } else {
                // A single item that is both first and last gets only top corners, because isFirst
                // is tested before isLast.
                Glide.with(bg).load(new ColorDrawable(-1)).into(bg);
            }
            // Progress is shown in full-width parentheses after the title.
            name.setText(bean.getTitle() + (char) 65288 + bean.getHadNum() + '/' + bean.getNeedNum() + (char) 65289);
            // With title Read, 2 done and 5 needed, the name line above renders as Read（2/5）.
            desc.setText(bean.getDesc());
            // The award is shown with a leading plus sign, so 30 becomes +30.
            prize.setText("+" + bean.getAwardNum());
            PrizeType prizeType = taskItem.getPrizeType();
            int iconResId;
            switch (prizeType) {
                case COIN:
                    iconResId = R.drawable.coin_bean_x38;
                    break;
                case DIAMOND:
                    iconResId = R.drawable.diamond_x32;
                    break;
                default:
                    // Prize types other than COIN and DIAMOND get id 0, which removes the end
                    // drawable in the call below.
                    iconResId = 0;
                    break;
            }
            prize.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
            // Status 0 shows the prize and the navigation arrow. Status 1 swaps the arrow for the
            // claim button. Status 2 hides all three and shows the done label. Any other status
            // leaves these views as the recycled holder last had them.
            switch (bean.getStatus()) {
                case 0:
                    prize.setVisibility(0);
                    navIcon.setVisibility(0);
                    obtainButton.setVisibility(8);
                    done.setVisibility(8);
                    break;
                case 1:
                    prize.setVisibility(0);
                    navIcon.setVisibility(8);
                    obtainButton.setVisibility(0);
                    done.setVisibility(8);
                    break;
                case 2:
                    prize.setVisibility(8);
                    navIcon.setVisibility(8);
                    obtainButton.setVisibility(8);
                    done.setVisibility(0);
                    break;
            }
            // Only the last row hides its divider; every other row shows it.
            bottomLine.setVisibility(taskItem.isLast() ? 8 : 0);
            // The listener is set again on every bind so the captured bean matches the row
            // currently shown in this recycled holder.
            obtainButton.setOnClickListener(view -> onObtainPrizeClick(this, bean, view));
            if (bean.getJump() > 0) {
                holder.itemView.setOnClickListener(view -> onItemClick(bean, this, view));
            } else {
                // Clearing the listener stops a recycled row from running the handler of a task it
                // showed before.
                holder.itemView.setOnClickListener((View.OnClickListener) null);
            }
        } else if (model instanceof TaskUIModel.TaskHeader) {
            holder.getTextView(R.id.task_title).setText(((TaskUIModel.TaskHeader) model).getTitle());
        }
    }

    /**
     * Wraps the callback in ClickUtils.noFastClick and then passes the task id to obtainPrize; the
     * lambda returns Unit to fit the Kotlin function type.
     */
    public static final void onObtainPrizeClick(DailyTaskAdapter dailyTaskAdapter, TaskBean taskBean, View view) {
        ClickUtils.noFastClick(view, () -> {
            dailyTaskAdapter.obtainPrize.invoke(taskBean.getTaskId());
            return Unit.INSTANCE;
        });
    }

    /**
     * The jump code and context are read when the wrapped action runs, and routing is left to
     * TaskNavigation with this adapter's targetId and onNavigation.
     */
    public static final void onItemClick(TaskBean taskBean, DailyTaskAdapter dailyTaskAdapter, View view) {
        ClickUtils.noFastClick(view, () -> {
            int jump = taskBean.getJump();
            Context context = view.getContext();
            TaskNavigation.navigate(jump, context, dailyTaskAdapter.targetId, dailyTaskAdapter.onNavigation);
            return Unit.INSTANCE;
        });
    }

    @Override
    public int getItemViewType(int position) {
        TaskUIModel item = (TaskUIModel) getData().get(position);
        if (item instanceof TaskUIModel.TaskHeader) {
            return R.layout.header_daily_task_list;
        }
        if (item instanceof TaskUIModel.TaskItem) {
            return R.layout.item_daily_task_list;
        }
        // Any TaskUIModel that is neither a header nor a task item cannot be shown and throws
        // here.
        throw new UnsupportedOperationException("Unknown view");
    }

    // The view type is the layout resource id itself.
    @Override
    public int getLayoutId(int viewType) {
        return viewType;
    }
}
