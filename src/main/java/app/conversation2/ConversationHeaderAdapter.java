/*
 * Supplies a single-row RecyclerView header for a conversation list that combines a match entry,
 * an auto-scrolling image banner and a nested task list. onCreateViewHolder inflates the header
 * layout through HeaderViewHolder.Companion.create, and onBindViewHolder decides what shows: the
 * match entry unless hideMatchEntry is set, the banner only when the entry is hidden and
 * bannerList has items, and the task section only when taskList has items. The task rows are
 * handled by a TaskAdapter that is built on the first bind if none was set, then kept in
 * taskAdapter and reused; the prize and navigation callbacks passed in here are handed to it.
 * Banner pages are drawn by SocialBannerAdapter, which loads each image and opens its link on tap.
 */
package app.conversation2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ClickUtils;
import app.core.DisplayUtils;
import app.core2.AppNavigator;
import app.databinding2.ConversationHeaderBinding;
import app.image.ImageLoader;

import com.welvidor.ivp.core.api.model.RalsaNiaBannerBean;
import com.welvidor.ivp.core.api.model.TaskBean;
import com.welvidor.rongim.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ConversationHeaderAdapter extends RecyclerView.Adapter<ConversationHeaderAdapter.HeaderViewHolder> {
    public static final int $stable = 8;

    @NotNull
    public final LifecycleOwner lifecycleOwner;
    // When set, the match entry is hidden and the banner is shown instead
    public final boolean hideMatchEntry;
    @NotNull public final Function0<Unit> onClickMatchEntry;
    /**
     * Stays null until the first bind or a setTaskAdapter call; once set, every bind reuses it
     * instead of rebuilding it from taskList.
     */
    @Nullable public TaskAdapter taskAdapter;
    @NotNull public final Function1<Integer, Unit> onObtainTaskPrize;
    @NotNull public final Function0<Unit> onNavMine;
    /**
     * The TaskAdapter keeps the list it was built with, so replacing this field through
     * setTaskList later changes only the visibility check in onBindViewHolder.
     */
    @NotNull public ArrayList<TaskBean> taskList;
    @NotNull public final ArrayList<RalsaNiaBannerBean> bannerList;

    public ConversationHeaderAdapter(boolean hideMatchEntry, 
                                      @NotNull Function0<Unit> onClickMatchEntry, 
                                      @NotNull ArrayList<TaskBean> taskList, 
                                      @NotNull Function1<? super Integer, Unit> onObtainTaskPrize, 
                                      @NotNull Function0<Unit> onNavMine, 
                                      @NotNull LifecycleOwner lifecycleOwner, 
                                      @NotNull ArrayList<RalsaNiaBannerBean> bannerList) {
        super();
        this.hideMatchEntry = hideMatchEntry;
        this.onClickMatchEntry = onClickMatchEntry;
        this.taskList = taskList;
        // The cast drops the wildcard so the field can hold the exact Integer-argument function
        // type.
        this.onObtainTaskPrize = (Function1) onObtainTaskPrize;
        this.onNavMine = onNavMine;
        this.lifecycleOwner = lifecycleOwner;
        this.bannerList = bannerList;
    }

    @NotNull
    public final ArrayList<RalsaNiaBannerBean> getBannerList() { return bannerList; }

    @Nullable
    public final TaskAdapter getTaskAdapter() { return taskAdapter; }
    public final void setTaskAdapter(@Nullable TaskAdapter adapter) { this.taskAdapter = adapter; }

    @NotNull
    public final ArrayList<TaskBean> getTaskList() { return taskList; }
    public final void setTaskList(@NotNull ArrayList<TaskBean> list) { this.taskList = list; }

    /**
     * Alternate constructor where set bits in flags swap in fresh empty lists: bit 4 replaces
     * taskList and bit 64 replaces bannerList, while other bits leave the arguments as passed. For
     * example, flags 68 replaces both lists and flags 4 replaces only taskList.
     */
    public ConversationHeaderAdapter(boolean hideMatchEntry, 
        Function0 onClickMatchEntry,
        ArrayList taskList,
        Function1 onObtainTaskPrize,
        Function0 onNavMine,
        LifecycleOwner lifecycleOwner,
        ArrayList bannerList,
        int flags, 
        DefaultConstructorMarker defaultConstructorMarker) {
        this(hideMatchEntry, onClickMatchEntry,
            (flags & 4) != 0 ? new ArrayList() : taskList,
            onObtainTaskPrize, onNavMine, lifecycleOwner,
            (flags & 64) != 0 ? new ArrayList() : bannerList);
    }

    @Override
    @NotNull
    public HeaderViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return HeaderViewHolder.Companion.create(parent);
    }

    @Override
    public void onBindViewHolder(@NotNull HeaderViewHolder holder, int position) {
        boolean showBanner;
        int radius;
        Banner banner;
        int indicatorSize;
        // 0 and 8 are View.VISIBLE and View.GONE. GONE removes the entry from the layout instead
        // of leaving a blank gap.
        holder.getMatchLayout().setVisibility(!this.hideMatchEntry ? 0 : 8);
        holder.getMatchLayout().setOnClickListener(view -> onMatchClick(this, view));
        
        // Example: hideMatchEntry true with two banner items shows the banner, and with an empty
        // bannerList neither the entry nor the banner is shown.
        if (this.hideMatchEntry && !this.bannerList.isEmpty()) {
            showBanner = true;
        } else {
            showBanner = false;
        }
        
        holder.getBanner().setVisibility(showBanner ? 0 : 8);
        // The 5dp size is converted to pixels once and used for both the indicator width arguments
        // and its height.
        indicatorSize = DisplayUtils.dp2px(5);
        
        banner = holder.getBanner();
        SocialBannerAdapter socialBannerAdapter = new SocialBannerAdapter(this.bannerList);
        // A new SocialBannerAdapter over bannerList is attached on every bind, and the banner is
        // registered with lifecycleOwner's lifecycle.
        Banner configuredBanner = banner.setAdapter(socialBannerAdapter).addBannerLifecycleObserver(this.lifecycleOwner);
        radius = DisplayUtils.dp2px(10);
        configuredBanner.setBannerRound2(radius);
        CircleIndicator circleIndicator = new CircleIndicator(holder.getBanner().getContext());
        configuredBanner.setIndicator(circleIndicator);
        int indicatorColor = ContextCompat.getColor(holder.getBanner().getContext(), R.color.imi_white_70);
        configuredBanner.setIndicatorNormalColor(indicatorColor);
        // -1 as an ARGB int is opaque white, and unselected dots use the imi_white_70 colour
        // resource.
        configuredBanner.setIndicatorSelectedColor(-1);
        configuredBanner.setIndicatorWidth(indicatorSize, indicatorSize);
        configuredBanner.setIndicatorHeight(indicatorSize);
        // The banner advances a page every 2000 ms.
        configuredBanner.setLoopTime(2000L);

        // The tasks go to their own list, shown while there are any.
        if (this.taskAdapter == null) {
            // The list and both callbacks are captured here only once. To rebuild with new values,
            // call setTaskAdapter(null) and bind again.
            this.taskAdapter = new TaskAdapter(this.taskList, this.onObtainTaskPrize, this.onNavMine);
        }
        holder.binding.pelroTorList.setAdapter(this.taskAdapter);
        holder.binding.pelroTorLayout.setVisibility(this.taskList.isEmpty() ? 8 : 0);
    }

    @Override
    public int getItemCount() {
        // The header is always exactly one row, and empty sections are hidden rather than removed.
        return 1;
    }

    /**
     * Throws if adapter or view is null, then passes the tap to ClickUtils.noFastClick, which
     * decides whether onClickMatchEntry runs.
     */
    public static final void onMatchClick(ConversationHeaderAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        ClickUtils.noFastClick(view, () -> adapter.onClickMatchEntry.invoke());
    }

    @StabilityInferred(parameters = 0)
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public static final Companion Companion = new Companion(null);
        public static final int $stable = 8;
        @NotNull
        public final ConstraintLayout matchLayout;
        @NotNull
        public final TextView matchHint;
        @NotNull
        public final Banner<RalsaNiaBannerBean, BannerImageAdapter<RalsaNiaBannerBean>> banner;
        /**
         * The binding is bound to the same view as the fields above, and onBindViewHolder reaches
         * the task list and its wrapping layout through it.
         */
        @NotNull
        public final ConversationHeaderBinding binding;

        /**
         * The inflated view must contain match_layout, match_hint and banner (and the rest of
         * ConversationHeaderBinding's views). They are looked up once here and reused on every bind.
         */
        public HeaderViewHolder(@NotNull View view) {
            super(view);
            matchLayout = (ConstraintLayout) view.findViewById(R.id.match_layout);
            matchHint = (TextView) view.findViewById(R.id.match_hint);
            banner = (Banner) view.findViewById(R.id.banner);
            binding = ConversationHeaderBinding.bind(view);
        }

        @NotNull
        public final Banner<RalsaNiaBannerBean, BannerImageAdapter<RalsaNiaBannerBean>> getBanner() {
            return banner;
        }

        @NotNull
        public final TextView getMatchHint() {
            return matchHint;
        }

        @NotNull
        public final ConstraintLayout getMatchLayout() {
            return matchLayout;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public Companion() {}

            @NotNull
            public final HeaderViewHolder create(@NotNull ViewGroup parent) {
                // attachToRoot is false because RecyclerView adds the item view itself, and parent
                // is still passed so the root's layout params are built for it.
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.header_conversation_list, parent, false);
                return new HeaderViewHolder(itemView);
            }
        }
    }

    /**
     * Renders each RalsaNiaBannerBean as one page of the banner, using the image holders provided
     * by BannerImageAdapter.
     */
    public static final class SocialBannerAdapter extends BannerImageAdapter<RalsaNiaBannerBean> {
        public SocialBannerAdapter(ArrayList<RalsaNiaBannerBean> list) {
            super(list);
        }

        public static final void onBannerClick(RalsaNiaBannerBean data, View view) {
            ClickUtils.noFastClick(view, () -> {
                // Only url type 1 opens the banner's link
                if (data.getUrlType() == 1) {
                    Context context = view.getContext();
                    // The page opens with an empty title string, and other urlType values make the
                    // tap do nothing.
                    AppNavigator.openWebPageWithTitle(context, data.getLinkUrl(), "");
                }
                return Unit.INSTANCE;
            });
        }

        @Override
        public void onBindView(@NotNull BannerImageHolder holder, @NotNull RalsaNiaBannerBean data, int position, int size) {
            Context context = holder.imageView.getContext();
            ImageView imageView = holder.imageView;
            ImageLoader.load(context, imageView, data.getBanner());
            // The listener is set again on every bind, so a recycled holder opens the link of the
            // item it now shows rather than of a previous one.
            holder.itemView.setOnClickListener(view -> onBannerClick(data, view));
        }
    }
}
