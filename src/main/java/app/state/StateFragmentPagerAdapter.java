/*
 * Pages a ViewPager2 through a fixed list of fragments hosted by the given fragment. Each position
 * returns the list element at that index, so the page count equals the list size, and a position
 * outside it throws IndexOutOfBoundsException.
 */
package app.state;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class StateFragmentPagerAdapter extends FragmentStateAdapter {
    public static final int stabilityBits = 8;
    public StateFragmentPagerAdapter(@NotNull Fragment fragment, @NotNull List<? extends Fragment> fragments) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(fragments, "fragments");
        // Keeps the caller's list reference as is.
        this.fragments = (List<Fragment>) fragments;
    }

    @NotNull
    public final List<Fragment> fragments;

    @Override
    @NotNull
    public Fragment createFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
