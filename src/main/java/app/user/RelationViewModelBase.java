/*
 * Abstract base for the relation state with one user. Subclasses implement loading and changing
 * follow and block status, and the results reach the UI through two Boolean LiveData streams.
 * Writers set the mutable fields, and observers watch the read-only views.
 */
package app.user;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.MutableLiveData;

@StabilityInferred(parameters = 0)
public abstract class RelationViewModelBase extends ViewModel {

    public static final int STABILITY_FLAG = 8;

    public abstract void loadFollowStatus();

    public abstract void loadBlockStatus();

    public abstract void follow();

    public abstract void unfollow();

    // Each exposed LiveData shares its instance with the matching mutable field
    @NotNull
    public LiveData<Boolean> followStatus = followStatusData = new MutableLiveData<>();
    @NotNull
    public LiveData<Boolean> blockStatus = blockStatusData = new MutableLiveData<>();
    /**
     * The chained assignment above has already set this field. An initializer added here would run
     * afterwards and replace that object, cutting the link to followStatus; the same holds for
     * blockStatusData.
     */
    @NotNull
    public MutableLiveData<Boolean> followStatusData;
    @NotNull
    public MutableLiveData<Boolean> blockStatusData;

    @NotNull
    public final LiveData<Boolean> getFollowStatus() {
        return followStatus;
    }

    @NotNull
    public final LiveData<Boolean> getBlockStatus() {
        return blockStatus;
    }

    @NotNull
    public final MutableLiveData<Boolean> getFollowStatusData() {
        return followStatusData;
    }

    @NotNull
    public final MutableLiveData<Boolean> getBlockStatusData() {
        return blockStatusData;
    }

    public final void setBlockStatus(@NotNull LiveData<Boolean> blockStatus) {
        this.blockStatus = blockStatus;
    }

    public final void setFollowStatus(@NotNull LiveData<Boolean> followStatus) {
        this.followStatus = followStatus;
    }

    /**
     * Replacing only one side of a pair leaves the other on the old object, so values written to
     * the mutable field no longer reach observers of the exposed stream.
     */
    public final void setBlockStatusData(@NotNull MutableLiveData<Boolean> blockStatusData) {
        this.blockStatusData = blockStatusData;
    }

    public final void setFollowStatusData(@NotNull MutableLiveData<Boolean> followStatusData) {
        this.followStatusData = followStatusData;
    }

    /**
     * True only when the value is exactly TRUE. Before any load the value is null, which counts as
     * not following.
     */
    public final boolean isFollowing() {
        return Objects.equals(this.followStatus.getValue(), Boolean.TRUE);
    }
}
