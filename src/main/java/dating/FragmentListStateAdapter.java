/*
 * Keeps a pager's pages in a list the caller supplies, and hands each page to the pager by its
 * index. The add and remove methods change that list and then tell the pager which position
 * changed, so that getItemCount and createFragment agree with it.
 */
package dating;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
    parameters = 0
)
public final class FragmentListStateAdapter extends FragmentStateAdapter {
    public static final int stabilityFlags = 8;
    @NotNull
    public final ArrayList<Fragment> fragments;

    public FragmentListStateAdapter(@NotNull Fragment fragment, @NotNull ArrayList<Fragment> fragments) {
        super(fragment);
        // The list is kept by reference, not copied, so changes the caller makes to it directly
        // are never reported to the pager.
        this.fragments = fragments;
    }

    public final void addFragment(@NotNull Fragment fragment) {
        this.fragments.add(fragment);
        // After the append the new page is last. For example, a list of 2 grows to 3 and position
        // 2 is reported.
        this.notifyItemInserted(this.fragments.size() - 1);
    }

    public final void remove(int position) {
        // An out-of-range position throws here, before the pager is notified.
        this.fragments.remove(position);
        this.notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    @NotNull
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }
}
