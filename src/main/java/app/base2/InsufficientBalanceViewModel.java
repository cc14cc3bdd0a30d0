package app.base2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

import u6.AppViewModel;
import u6.SettableLiveData;

/**
 * @brief 余额不足逻辑的ViewModel
 */
@StabilityInferred(parameters = 0)
public class InsufficientBalanceViewModel extends AppViewModel {
    public static final int $stable = 8;
    @NotNull
    private SettableLiveData<Boolean> _insufficient = new SettableLiveData<>();
    @NotNull
    private final LiveData<Boolean> insufficient;

    @NotNull
    private final SettableLiveData<Boolean> loading = new SettableLiveData<>();

    /**
     * @return 余额不足的事件
     */
    @NotNull
    public final LiveData<Boolean> getInsufficient() {
        return insufficient;
    }

    @NotNull
    public final SettableLiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * Call after an insufficient event has been handled; observers then see false.
     */
    public final void onInsufficientComplete() {
        _insufficient.emit(false);
    }

    public final void showLoading() {
        loading.emit(true);
    }

    public final void hideLoading() {
        loading.emit(false);
    }

    @NotNull
    public final SettableLiveData<Boolean> get_insufficient() {
        return _insufficient;
    }

    public final void set_insufficient(@NotNull SettableLiveData<Boolean> value) {
        this._insufficient = value;
    }

    public InsufficientBalanceViewModel() {
        // insufficient is bound once, here. If set_insufficient later swaps _insufficient,
        // getInsufficient keeps returning the first object and does not see emits on the new one.
        this.insufficient = this._insufficient;
    }
}
