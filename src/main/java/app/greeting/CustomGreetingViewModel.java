/*
 * Drives the custom greeting screen. fetchGreetingInfo loads the current greeting from the audio
 * service and publishes it through greetingInfo. submitGreeting posts edited text, image, audio
 * and time, then signals success through a one-shot event. A separate greetingSource, backed by
 * the saved-state key "greeting", feeds pageInfo by mapping each stored response through
 * PageInfoMapper. Loading indicators come from the parent view model and are shown only around the
 * fetch.
 */
package app.greeting;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import mapper.ApiResultMapper;

import com.welvidor.natives.ivp.common.bean.response.CustomGreetingInfoResponse;

import kotlin.jvm.internal.Intrinsics;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import app.core.ToastUtil;

import app.error.BaseErrorObserver;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.shared.OneShotEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.base2.InsufficientBalanceViewModel;

import app.http.ServiceHub;

@StabilityInferred(parameters = 0)
public final class CustomGreetingViewModel extends InsufficientBalanceViewModel {
    public static final int $stable = 8;
    @NotNull
    public final SavedStateHandle savedStateHandle;
    @NotNull
    public final LiveData<GreetingPageInfo> pageInfo;
    /**
     * The mutable holders stay writable inside this class, while greetingInfo and
     * submitSuccessEvent expose the same objects typed as read-only LiveData.
     */
    @NotNull
    public MutableLiveData<CustomGreetingInfoResponse> mutableGreetingInfo = new MutableLiveData<CustomGreetingInfoResponse>();

    @NotNull
    public final LiveData<CustomGreetingInfoResponse> greetingInfo = this.mutableGreetingInfo;
    @NotNull
    public MutableLiveData<OneShotEvent<Boolean>> mutableSubmitEvent = new MutableLiveData<OneShotEvent<Boolean>>();

    @NotNull
    public final LiveData<OneShotEvent<Boolean>> submitSuccessEvent = this.mutableSubmitEvent;

    /**
     * Because this LiveData comes from SavedStateHandle, a value stored under "greeting" is kept
     * in saved state and flows into pageInfo.
     */
    @NotNull
    public final MutableLiveData<CustomGreetingInfoResponse> greetingSource;

    @AssistedInject
    public CustomGreetingViewModel(@Assisted @NotNull SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.savedStateHandle = savedStateHandle;
        greetingSource = savedStateHandle.getLiveData("greeting");
        // The mapper runs each time greetingSource changes, and a null response maps to null page
        // info.
        pageInfo = Transformations.map(greetingSource, PageInfoMapper.INSTANCE);
    }

    public final void fetchGreetingInfo() {
        showLoading();

        // The fetch sends an empty map as its JSON body.
        HashMap<String, Object> map = new HashMap<>();
        ServiceHub.Companion.getAudioService().getCustomGreetingInfo(ServiceHub.Companion.buildJsonBody(map))
                .compose(new ApiResultMapper<>())
                .subscribe(new BaseErrorObserver<CustomGreetingInfoResponse>() {
                    @Override
                    public void onNext(@NotNull CustomGreetingInfoResponse response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        hideLoading();
                        // An isEdit of 0 shows a toast instead of publishing, so greetingInfo
                        // keeps its previous value; any other value publishes the response.
                        if (response.isEdit() == 0) {
                            ToastUtil.showShortToast("审核中");
                        } else {
                            mutableGreetingInfo.setValue(response);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        // The base error handling runs first, and then the loading indicator is
                        // hidden.
                        super.onError(e);
                        hideLoading();
                    }
                });
    }

    public final void submitGreeting(@NotNull String text, @NotNull String imgUrl, @NotNull String audioUrl, int time) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
        Intrinsics.checkNotNullParameter(audioUrl, "audioUrl");

        // The keys text, imgUrl, audioUrl and time become the JSON body, with time sent as a
        // number.
        HashMap<String, Object> params = MapsKt.hashMapOf(
                TuplesKt.to("text", text),
                TuplesKt.to("imgUrl", imgUrl),
                TuplesKt.to("audioUrl", audioUrl),
                TuplesKt.to("time", time)
        );

        ServiceHub.Companion.getAudioService().saveCustomGreeting(ServiceHub.Companion.buildJsonBody(params))
                .compose(new ApiResultMapper<>())
                .subscribe(new BaseErrorObserver<Object>() {
                    @Override
                    public void onNext(@NotNull Object t) {
                        Intrinsics.checkNotNullParameter(t, "t");
                        // Each successful save posts a fresh OneShotEvent holding true. Failures
                        // go only to BaseErrorObserver and post nothing here, and no loading
                        // indicator is shown for the save.
                        mutableSubmitEvent.setValue(new OneShotEvent<Boolean>(true));
                    }
                });
    }

    public static final MutableLiveData access$getMutableGreetingInfo$p(CustomGreetingViewModel viewModel) {
        return viewModel.mutableGreetingInfo;
    }

    public static final MutableLiveData access$getMutableSubmitEvent$p(CustomGreetingViewModel viewModel) {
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
     * Returns true only for a zero-length string, so whitespace counts as text; a null argument
     * throws.
     */
    public final boolean isTextEmpty(String $this$isTextEmpty) {
        return $this$isTextEmpty.length() == 0;
    }

    @NotNull
    public final LiveData<OneShotEvent<Boolean>> getSubmitSuccessEvent() {
        return submitSuccessEvent;
    }
}
