/*
 * ViewModelProvider factory that builds a UserRelationViewModel for the uid given at construction
 * and rejects any other requested class.
 */
package app.user;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class FollowViewModelFactory implements ViewModelProvider.Factory {

    public static final int STABILITY_FLAG = 0;

    public final int uid;

    public FollowViewModelFactory(int uid) {
        this.uid = uid;
    }

    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // The check uses exact class equality, so a subclass or supertype request also throws.
        // That is what makes the unchecked cast below hold.
        if (!Objects.equals(modelClass, UserRelationViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new UserRelationViewModel(uid);
    }
}
