/*
 * Shows a list of photo URLs as ViewPager pages. Each page is a new center-cropped ImageView that
 * ImageLoader fills from the URL at its position. instantiateItem adds the view to the container
 * and returns the view itself as the page key, which is why isViewFromObject compares view and key
 * directly and destroyItem removes that same object.
 */
package app.profile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.runtime.internal.StabilityInferred;

import app.image.ImageLoader;

import androidx.viewpager.widget.PagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** 主页大图 ViewPager 适配器 */
@StabilityInferred(parameters = 0)
public final class PhotoPagerAdapter extends PagerAdapter {
    public static final int stable = 8;
    @NotNull
    public final List<String> photoUrls;

    public PhotoPagerAdapter() {
        // Starts with an empty mutable list, so the pager has zero pages.
        this(new ArrayList());
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "obj");
        return Intrinsics.areEqual(view, obj);
    }

    @Override
    @NotNull
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        ImageView photoView = new ImageView(container.getContext());
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Context context = photoView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "photoView.context");
        ImageLoader.load(context, photoView, photoUrls.get(position));
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object obj) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(obj, "obj");
        container.removeView((ImageView) obj);
    }

    public PhotoPagerAdapter(@NotNull List<String> photoList) {
        super();
        Intrinsics.checkNotNullParameter(photoList, "photoList");
        // The list is kept by reference, not copied, so later changes to it change getCount.
        this.photoUrls = photoList;
    }
}
