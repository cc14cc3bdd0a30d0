/*
 * Shows the award dialog for a limited task award on the given FragmentManager, with a null tag.
 */
package task.limit;

import androidx.fragment.app.FragmentManager;

import com.welvidor.ivp.core.api.model.LimitedTaskAward;

import org.jetbrains.annotations.NotNull;

public final class LimitedTaskDialogKt {

    public static final void showLimitedTaskDialog(@NotNull FragmentManager fm, @NotNull LimitedTaskAward award) {
        AwardDialogFragment.Companion.newInstance(award).show(fm, null);
    }
}
