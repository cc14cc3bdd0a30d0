package app.greeting;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import mapper.ApiResultMapper;

import com.welvidor.natives.ivp.common.bean.response.CustomGreetingInfoResponse;

import d10.l0_2;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import app.core.ToastUtil;

import app.error.BaseErrorObserver;

import g00.r0_2;

import i00.a1_2;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.shared.OneShotEvent;

import u6.e0_2;
import u6.n0_2;

import app.base2.InsufficientBalanceViewModel;

import app.http.ServiceHub;

/**
 * Loads and saves the user's custom greeting and exposes read-only LiveData for the screen.
 */
@StabilityInferred(parameters = 0)
public final class CustomGreetingViewModel extends InsufficientBalanceViewModel {
    public static final int $stable = 8;
    @NotNull
    public final SavedStateHandle savedStateHandle;
    @NotNull
    public final LiveData<GreetingPageInfo> pageInfo;
    @NotNull
    public e0_2<CustomGreetingInfoResponse> mutableGreetingInfo = new e0_2<CustomGreetingInfoResponse>();

    @NotNull
    public final LiveData<CustomGreetingInfoResponse> greetingInfo = this.mutableGreetingInfo;
    @NotNull
    public e0_2<OneShotEvent<Boolean>> mutableSubmitEvent = new e0_2<OneShotEvent<Boolean>>();

    @NotNull
    public final LiveData<OneShotEvent<Boolean>> submitSuccessEvent = this.mutableSubmitEvent;

    @NotNull
    public final e0_2<CustomGreetingInfoResponse> greetingSource;

    @AssistedInject
    public CustomGreetingViewModel(@Assisted @NotNull SavedStateHandle savedStateHandle) {
        l0_2.p(savedStateHandle, "savedStateHandle");
        this.savedStateHandle = savedStateHandle;
        // greetingSource is backed by the "greeting" key of SavedStateHandle, and pageInfo is
        // derived from it. fetchGreetingInfo writes greetingInfo, not this key, so pageInfo
        // changes only when that key is set.
        greetingSource = savedStateHandle.getLiveData("greeting");
        pageInfo = n0_2.b(greetingSource, PageInfoMapper.INSTANCE);
    }

    public final void fetchGreetingInfo() {
        // hideLoading runs in both onNext and onError, so every outcome clears the loading state.
        showLoading();

        // The request body is built from an empty map.
        Map<String, Object> map = new HashMap<>();
        ServiceHub.Companion.getAudioService().getCustomGreetingInfo(ServiceHub.Companion.buildJsonBody(map))
                .k2(new ApiResultMapper<>())
                .e(new BaseErrorObserver<CustomGreetingInfoResponse>() {
                    @Override
                    public void onNext(@NotNull CustomGreetingInfoResponse response) {
                        l0_2.p(response, "response");
                        hideLoading();
                        // With isEdit() of 0 only a toast is shown, and greetingInfo keeps its
                        // previous value.
                        if (response.isEdit() == 0) {
                            ToastUtil.showShortToast("审核中");
                        } else {
                            mutableGreetingInfo.r(response);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        l0_2.p(e, "e");
                        // The shared error handling runs before the loading state is cleared.
                        super.onError(e);
                        hideLoading();
                    }
                });
    }

    public final void submitGreeting(@NotNull String text, @NotNull String imgUrl, @NotNull String audioUrl, int time) {
        l0_2.p(text, "text");
        l0_2.p(imgUrl, "imgUrl");
        l0_2.p(audioUrl, "audioUrl");

        // All four values go in the body as given; the three strings must be non-null.
        Map<String, Object> params = a1_2.M(
                r0_2.a("text", text),
                r0_2.a("imgUrl", imgUrl),
                r0_2.a("audioUrl", audioUrl),
                r0_2.a("time", time)
        );

        ServiceHub.Companion.getAudioService().saveCustomGreeting(ServiceHub.Companion.buildJsonBody(params))
                .k2(new ApiResultMapper<>())
                .e(new BaseErrorObserver<Object>() {
                    @Override
                    public void onNext(@NotNull Object t) {
                        l0_2.p(t, "t");
                        // Each successful save posts a new event carrying true.
                        mutableSubmitEvent.r(new OneShotEvent<Boolean>(true));
                    }
                });
    }

    public static final e0_2 access$getMutableGreetingInfo$p(CustomGreetingViewModel viewModel) {
        return viewModel.mutableGreetingInfo;
    }

    public static final e0_2 access$getMutableSubmitEvent$p(CustomGreetingViewModel viewModel) {
        return viewModel.mutableSubmitEvent;
    }

    @NotNull
    public final LiveData<CustomGreetingInfoResponse> getGreetingInfo() {
        return greetingInfo;
    }

    @NotNull
    public final LiveData<GreetingPageInfo> getPageInfo() {
        return pageInfo;
    }

    /**
     * True only for a zero-length string; whitespace counts as text.
     */
    public final boolean isTextEmpty(String $this$isTextEmpty) {
        return $this$isTextEmpty.length() == 0;
    }

    @NotNull
    public final LiveData<OneShotEvent<Boolean>> getSubmitSuccessEvent() {
        return submitSuccessEvent;
    }
}
