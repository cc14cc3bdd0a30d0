/*
 * Supplies one ViewPager fragment per gallery item. getItem creates the fragment for each position
 * the pager asks for, and getCount follows the size of the list, which is held by reference.
 */
package app.profile;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welvidor.natives.ivp.profile.GalleryUiModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** 画廊 ViewPager 适配器：根据时长字段切换图片/视频 Fragment */
@StabilityInferred(parameters = 0)
public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {
    public static final int stable = 8;
    @NotNull
    public final List<GalleryUiModel> galleryItems;

    public GalleryPagerAdapter(@NotNull FragmentManager fm, @NotNull List<GalleryUiModel> list) {
        // Behavior 1 lets only the current page's fragment reach the resumed state.
        super(fm, 1);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(list, "list");
        this.galleryItems = list;
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        GalleryUiModel it = galleryItems.get(position);
        // An empty or "0" duration means a still image. Any other value opens the video fragment,
        // which also gets the page position; because areEqual is null-safe, a null duration counts
        // as video.
        return (Intrinsics.areEqual(it.getDuration(), "") || Intrinsics.areEqual(it.getDuration(), "0"))
                ? ImageViewerFragment.Companion.newInstance(it.getUrl())
                : VideoPlayFragment.Companion.newInstance(it.getUrl(), position);
    }

    @Override
    public int getCount() {
        return galleryItems.size();
    }
}
