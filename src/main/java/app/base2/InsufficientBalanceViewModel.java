/*
 * Holds two boolean LiveData flags for a screen. One is an insufficient-balance event exposed
 * read-only; the other is a loading flag that callers can both observe and set. The read-only view
 * is the same object as the mutable one, captured in the constructor.
 */
package app.base2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * @brief 余额不足逻辑的ViewModel
 */
@StabilityInferred(parameters = 0)
public class InsufficientBalanceViewModel extends ViewModel {
    public static final int $stable = 8;
    @NotNull
    private MutableLiveData<Boolean> _insufficient = new MutableLiveData<>();
    @NotNull
    private final LiveData<Boolean> insufficient;

    @NotNull
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * @return 余额不足的事件
     */
    @NotNull
    public final LiveData<Boolean> getInsufficient() {
        return insufficient;
    }

    @NotNull
    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public final void onInsufficientComplete() {
        // Resets the event to false. Like the loading setters it uses setValue, so it must be
        // called on the main thread.
        _insufficient.setValue(false);
    }

    public final void showLoading() {
        loading.setValue(true);
    }

    public final void hideLoading() {
        loading.setValue(false);
    }

    @NotNull
    public final MutableLiveData<Boolean> get_insufficient() {
        return _insufficient;
    }

    public final void set_insufficient(@NotNull MutableLiveData<Boolean> value) {
        // Replacing this does not change what getInsufficient returns, which still points to the
        // instance captured in the constructor.
        this._insufficient = value;
    }

    public InsufficientBalanceViewModel() {
        // Field initializers have already run, so _insufficient is non-null here.
        this.insufficient = this._insufficient;
    }
}
