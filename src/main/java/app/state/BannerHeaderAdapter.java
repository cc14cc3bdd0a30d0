/*
 * Shows one header row in a RecyclerView that holds a looping image banner built from a list of
 * banner beans. onCreateViewHolder gets a holder from the static factory, which inflates the
 * header layout. onBindViewHolder then either hides the banner when the list is empty, or attaches
 * a fresh image adapter, styles the indicator and registers the banner with the given
 * LifecycleOwner. Each image loads through ImageLoader. A click passes through
 * ClickUtils.noFastClick and then goes to either the onRouter callback or AppNavigator, chosen by
 * the bean's urlType.
 */
package app.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ClickUtils;
import app.core.DisplayUtils;

import app.core2.AppNavigator;

import app.image.ImageLoader;

import com.faceunity.nama.R;
import com.welvidor.ivp.core.api.model.RalsaNiaBannerBean;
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

@StabilityInferred(parameters = 0)
public final class BannerHeaderAdapter extends RecyclerView.Adapter<BannerHeaderAdapter.BannerViewHolder> {
    public static final int stabilityBits = 8;
    @NotNull
    public final LifecycleOwner lifecycleOwner;
    /**
     * Holds the caller's list reference and is read again on every bind, so edits appear only
     * after the row is bound again, for example after notifyItemChanged(0).
     */
    @NotNull
    public final ArrayList<RalsaNiaBannerBean> banners;
    /**
     * Receives a bean's linkUrl when its urlType is 0; the adapter does no in-app routing of its
     * own.
     */
    @NotNull
    public final Function1<String, Unit> onRouter;

    public BannerHeaderAdapter(@NotNull LifecycleOwner lifecycleOwner, @NotNull ArrayList<RalsaNiaBannerBean> bannerList,
            @NotNull Function1<? super String, Unit> onRouter) {
        super();
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(bannerList, "bannerList");
        Intrinsics.checkNotNullParameter(onRouter, "onRouter");
        this.lifecycleOwner = lifecycleOwner;
        this.banners = bannerList;
        // The cast narrows ? super String to String, which holds because the callback is only ever
        // invoked with a String here.
        this.onRouter = (Function1<String, Unit>) onRouter;
    }

    /**
     * Default-argument constructor: when bit 2 of mask is set, bannerList is ignored and a new
     * empty list is used, so the header starts hidden. For example, mask 2 gives an empty list,
     * while mask 0 keeps bannerList.
     */
    public BannerHeaderAdapter(LifecycleOwner lifecycleOwner, ArrayList bannerList, Function1 onRouter, int mask,
            DefaultConstructorMarker marker) {
        this(lifecycleOwner, (mask & 2) != 0 ? new ArrayList() : bannerList, onRouter);
    }

    @NotNull
    public final ArrayList<RalsaNiaBannerBean> getBanners() {
        return this.banners;
    }

    @NotNull
    public final Function1<String, Unit> getOnRouter() {
        return this.onRouter;
    }

    @Override
    @NotNull
    public BannerHeaderAdapter.BannerViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return BannerViewHolder.factory.create(parent);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NotNull BannerHeaderAdapter.BannerViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (this.banners.isEmpty()) {
            // 8 is View.GONE, so an empty header takes no space; the 0 below is View.VISIBLE and
            // restores the banner once banners exist.
            holder.getBanner().setVisibility(8);
        } else {
            // One value from DisplayUtils.dp(5) is passed as both width arguments and as the
            // height, so every indicator dot gets the same dimensions. The selected color -1 is
            // opaque white as an ARGB int.
            int size = DisplayUtils.dp(5);
            holder.getBanner().setVisibility(0);
            // A new image adapter over the current banners list is set on every bind and replaces
            // the previous one.
            holder.getBanner().setAdapter(new BannerImageAdapter<RalsaNiaBannerBean>(this.banners) {
                // Hands the clicked view and the routing action to ClickUtils.noFastClick, which
                // decides whether the action runs.
                private final void handleClick(RalsaNiaBannerBean data, BannerHeaderAdapter adapter, View it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    ClickUtils.noFastClick(it, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // 0: route inside the app, 1: open the link with the navigator
                            switch (data.getUrlType()) {
                            case 0:
                                adapter.getOnRouter().invoke(data.getLinkUrl());
                                break;
                            case 1:
                                Context context = it.getContext();
                                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                                AppNavigator.openWebPageWithTitle(context, data.getLinkUrl(), "");
                                break;
                            }
                            // A urlType other than 0 or 1 matches no case, so such a click does
                            // nothing.
                            return Unit.INSTANCE;
                        }
                    });
                }

                @Override
                public void onBindView(@NotNull BannerImageHolder holder, @NotNull RalsaNiaBannerBean data, int position, int size) {
                    Intrinsics.checkNotNullParameter(holder, "holder");
                    Intrinsics.checkNotNullParameter(data, "data");
                    Context context = holder.imageView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "holder.imageView.context");
                    ImageView imageView = holder.imageView;
                    Intrinsics.checkNotNullExpressionValue(imageView, "holder.imageView");
                    // Loads the bean's banner image into the holder's ImageView, using the
                    // ImageView's own context.
                    ImageLoader.load(context, imageView, data.getBanner());
                    // The listener is replaced on every bind, so a recycled holder always routes
                    // the bean it currently shows rather than an earlier one.
                    holder.itemView.setOnClickListener(view -> handleClick(data, BannerHeaderAdapter.this, view));
                }
            }).addBannerLifecycleObserver(this.lifecycleOwner).setBannerRound2(DisplayUtils.dp(10))
                    .setIndicator(new CircleIndicator(holder.getBanner().getContext()))
                    .setIndicatorNormalColor(ContextCompat.getColor(holder.getBanner().getContext(), R.color.imi_white_70))
                    .setIndicatorSelectedColor(-1).setIndicatorWidth(size, size).setIndicatorHeight(size).setLoopTime(10000L);
        }

    }

    /**
     * Holds the banner view found in the inflated header layout; instances are created through the
     * static factory.
     */
    @StabilityInferred(parameters = 0)
    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public static final int stabilityBits = 8;
        @NotNull
        public static final BannerHeaderAdapter.BannerViewHolder.BannerViewHolderFactory factory = new BannerHeaderAdapter.BannerViewHolder.BannerViewHolderFactory((DefaultConstructorMarker)null);
        @NotNull
        public final Banner<RalsaNiaBannerBean, BannerImageAdapter<RalsaNiaBannerBean>> banner;

        public BannerViewHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // The inflated layout must contain a view with id banner; the cast below throws
            // ClassCastException if that view is not a Banner.
            View bannerView = view.findViewById(R.id.banner);
            Intrinsics.checkNotNullExpressionValue(bannerView, "view.findViewById(R.id.banner)");
            this.banner = (Banner) bannerView;

        }

        @NotNull
        public final Banner<RalsaNiaBannerBean, BannerImageAdapter<RalsaNiaBannerBean>> getBanner() {
            return this.banner;
        }

        public static final class BannerViewHolderFactory {
            public BannerViewHolderFactory() {
            }

            @NotNull
            public final BannerHeaderAdapter.BannerViewHolder create(@NotNull ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // attachToRoot is false because RecyclerView attaches the row itself; parent is
                // still passed so that the root's layout params are resolved against it.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(com.xiyujiaoyou.xyjy.R.layout.header_social_state, parent, false);
                Object receiver = BannerHeaderAdapter.BannerViewHolder.factory;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                return new BannerHeaderAdapter.BannerViewHolder(itemView);
            }

            /**
             * Marker constructor that only delegates to the no-argument one; the static factory
             * field is built with it.
             */
            public BannerViewHolderFactory(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
}
