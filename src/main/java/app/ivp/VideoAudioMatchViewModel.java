/*
 * Tracks one audio or video matching session and calls the audio service to start, cancel and stop
 * it. _callState records which kind is running. startMatch() and stopMatch() switch it and end the
 * other kind first. The request methods choose an endpoint by whether ChatIdentityHelper reports
 * the user as authenticated. Result errors from the start requests reset the state to NONE. One
 * error code is republished as a message, and another sets the inherited insufficient flag.
 */
package app.ivp;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;

import com.welvidor.natives.ivp.common.http.ApiException;

import app.core.ToastUtil;

import app.user.ChatIdentityHelper;

import app.base2.InsufficientBalanceViewModel;

import app.error.BaseErrorObserver;

import app.http.ServiceHub;

import mapper.ApiResultMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.MutableLiveData;

@StabilityInferred(parameters = 0)
public final class VideoAudioMatchViewModel extends InsufficientBalanceViewModel {
    public static final int $stable = 8;

    /**
     * VIDEO and AUDIO mark a running match of that kind; NONE means none is running, or the last
     * one was stopped or failed.
     */
    public enum MatchState {
        NONE,
        VIDEO,
        AUDIO
    }

    @NotNull
    private final MutableLiveData<String> _message = new MutableLiveData<>();

    @NotNull
    private final LiveData<String> message = _message;

    /**
     * Set to NONE in the constructor, so isVideoMatching() and isAudioMatching() both return false
     * before any match starts.
     */
    @NotNull
    private MutableLiveData<MatchState> _callState = new MutableLiveData<>();

    @NotNull
    private LiveData<MatchState> callState;

    @Inject
    public VideoAudioMatchViewModel() {
        callState = _callState;
        // 构造函数中初始化
        _callState.setValue(MatchState.NONE);
    }

    public final boolean isVideoMatching() {
        return _callState.getValue() == MatchState.VIDEO;
    }

    public final boolean isAudioMatching() {
        return _callState.getValue() == MatchState.AUDIO;
    }

    public final void resetCallState() {
        _callState.setValue(MatchState.NONE);
    }

    public final void clearMessage() {
        _message.setValue(null);
    }

    /**
     * Stops whichever match is running, telling the server with the matching video flag and
     * showing a toast. With state NONE, only the final reset happens; updateStatus also resets, so
     * the last line matters for that case.
     */
    public final void stopMatch() {
        if (isVideoMatching()) {
            updateStatus(true);
            ToastUtil.showShortToast("已终止视频匹配");
        } else if (isAudioMatching()) {
            updateStatus(false);
            ToastUtil.showShortToast("已终止音频匹配");
        }
        resetCallState();
    }

    /**
     * Encodes the kind as avType: true gives 1 and false gives 2. Every request in this class
     * builds its body from this map.
     */
    public final HashMap<String, Object> buildParams(boolean isVideo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("avType", isVideo ? 1 : 2);
        return map;
    }

    /**
     * isFromChat chooses the kind: true starts a video match, false an audio match. A running
     * match of the other kind is stopped first. A request is sent only if that kind is not already
     * running, yet the state is set either way. For example, state AUDIO with true stops audio,
     * requests video and sets VIDEO; state VIDEO with true sends nothing and stays VIDEO.
     */
    public final void startMatch(boolean isFromChat) {
        if (isFromChat) {
            if (isAudioMatching()) {
                updateStatus(false);
                ToastUtil.showShortToast("已终止音频匹配");
            }
            if (!isVideoMatching()) {
                requestMatch(true);
            }
            // Set at once, before the server replies; a later result error from the start request
            // resets it to NONE.
            _callState.setValue(MatchState.VIDEO);
        } else {
            if (isVideoMatching()) {
                updateStatus(true);
                ToastUtil.showShortToast("已终止视频匹配");
            }
            if (!isAudioMatching()) {
                requestMatch(false);
            }
            _callState.setValue(MatchState.AUDIO);
        }
    }

    /**
     * Reached when the user is authenticated: posts to startAuthMatch with avType taken from the
     * flag. Success needs no action, because startMatch already set the state.
     */
    public final void startVideoMatch(boolean isFromChat) {
        HashMap<String, Object> map = buildParams(isFromChat);
        ServiceHub.Companion.getAudioService().startAuthMatch(ServiceHub.Companion.buildJsonBody(map))
                .compose(new ApiResultMapper<>())
                .subscribe(new BaseErrorObserver<Object>() {
                    @Override
                    public void onResultError(@Nullable ApiException e) {
                        resetCallState();
                        // For code 100019 the server's message is published on message in place of
                        // the base handling; any other error, or a null one, goes to super.
                        if (e != null && e.getCode() == 100019) {
                            _message.setValue(e.getMessage());
                        } else {
                            super.onResultError(e);
                        }
                    }

                    @Override
                    public void onNext(@NotNull Object t) {
                        Intrinsics.checkNotNullParameter(t, "t");
                    }
                });
    }

    /**
     * Cancels a match of the given kind. onSuccess runs after the server accepts. onError runs
     * after a result error has been through the base handling. Unlike the stop paths, this leaves
     * _callState unchanged.
     */
    public final void requestCancel(boolean isVideo, @Nullable Function0<Unit> onSuccess, @Nullable Function0<Unit> onError) {
        HashMap<String, Object> map = buildParams(isVideo);
        ServiceHub.Companion.getAudioService().cancelMatch(ServiceHub.Companion.buildJsonBody(map))
                .compose(new ApiResultMapper<>())
                .subscribe(new BaseErrorObserver<Object>() {
                    @Override
                    public void onNext(@NotNull Object t) {
                        Intrinsics.checkNotNullParameter(t, "t");
                        if (onSuccess != null) {
                            onSuccess.invoke();
                        }
                    }

                    @Override
                    public void onResultError(@Nullable ApiException e) {
                        super.onResultError(e);
                        if (onError != null) {
                            onError.invoke();
                        }
                    }
                });
    }

    /**
     * Reached when the user is not authenticated: posts to startMatch. Any result error resets the
     * state first, and code 100311 sets the inherited insufficient flag instead of the base
     * handling.
     */
    public final void requestMatchQuota(boolean isVideo) {
        HashMap<String, Object> map = buildParams(isVideo);
        ServiceHub.Companion.getAudioService().startMatch(ServiceHub.Companion.buildJsonBody(map))
                .compose(new ApiResultMapper<>())
                .subscribe(new BaseErrorObserver<Object>() {
                    @Override
                    public void onResultError(@Nullable ApiException e) {
                        resetCallState();
                        if (e != null && e.getCode() == 100311) {
                            get_insufficient().setValue(true);
                        } else {
                            super.onResultError(e);
                        }
                    }

                    @Override
                    public void onNext(@NotNull Object t) {
                        Intrinsics.checkNotNullParameter(t, "t");
                    }
                });
    }

    /**
     * Mask bit 0 means the flag was omitted, so false is used; obj is unused.
     */
    public static void updateStatus$default(
            VideoAudioMatchViewModel viewModel, boolean isFromChat, int mask, Object object) {
        viewModel.updateStatus((mask & 1) != 0 ? false : isFromChat);
    }

    /**
     * Resets the state to NONE before sending the stop request, so the reset holds even if the
     * request later fails. Authenticated users are routed to stopAuthMatch, others to stopMatch.
     */
    public final void updateStatus(boolean isVideo) {
        resetCallState();
        if (ChatIdentityHelper.INSTANCE.isAuthenticated()) {
            updateVideoStatus(isVideo);
        } else {
            updateAudioStatus(isVideo);
        }
    }

    /**
     * Stop endpoint for authenticated users; the reply is ignored apart from the base error
     * handling.
     */
    public final void updateVideoStatus(boolean isVideo) {
        HashMap<String, Object> map = buildParams(isVideo);
        ServiceHub.Companion.getAudioService().stopAuthMatch(ServiceHub.Companion.buildJsonBody(map))
                .compose(new ApiResultMapper<>())
                .subscribe(new BaseErrorObserver<Object>() {
                    @Override
                    public void onNext(@NotNull Object t) {
                        Intrinsics.checkNotNullParameter(t, "t");
                    }
                });
    }

    /**
     * Stop endpoint for users who are not authenticated; as with updateVideoStatus, only errors
     * are handled, by the base observer.
     */
    public final void updateAudioStatus(boolean isVideo) {
        HashMap<String, Object> map = buildParams(isVideo);
        ServiceHub.Companion.getAudioService()
                .stopMatch(ServiceHub.Companion.buildJsonBody(map))
                .compose(new ApiResultMapper<>())
                .subscribe(new BaseErrorObserver<Object>() {
                    @Override
                    public void onNext(@NotNull Object t) {
                        Intrinsics.checkNotNullParameter(t, "t");
                    }
                });
    }

    @NotNull
    public final LiveData<String> getMessage() {
        return message;
    }

    @NotNull
    public final LiveData<MatchState> getCallState() {
        return callState;
    }

    /**
     * Replaces only the exposed LiveData; the class keeps writing to _callState, which the new
     * reference may not follow.
     */
    public final void setCallState(@NotNull LiveData<MatchState> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.callState = liveData;
    }

    /**
     * Mask bit 0 replaces isVideo with false, starting an audio request.
     */
    public static void requestMatch$default(
            VideoAudioMatchViewModel videoAudioMatchViewModel, boolean isVideo, int mask, Object obj) {
        if ((mask & 1) != 0) {
            isVideo = false;
        }
        videoAudioMatchViewModel.requestMatch(isVideo);
    }

    /**
     * Starts a request of the given kind through the endpoint that matches the user's identity,
     * mirroring updateStatus for stopping; it does not touch _callState itself.
     */
    public final void requestMatch(boolean isVideo) {
        if (ChatIdentityHelper.INSTANCE.isAuthenticated()) {
            startVideoMatch(isVideo);
        } else {
            requestMatchQuota(isVideo);
        }
    }

    public static void startMatch$default(
            VideoAudioMatchViewModel viewModel, boolean isFromChat, int mask, Object obj) {
        viewModel.startMatch((mask & 1) != 0 ? false : isFromChat);
    }

    public static void startVideoMatch$default(
            VideoAudioMatchViewModel viewModel, boolean isFromChat, int mask, Object obj) {
        viewModel.startVideoMatch((mask & 1) != 0 ? false : isFromChat);
    }

    /**
     * Bits 0, 1 and 2 of mask mark isVideo, onSuccess and onError as omitted, giving false, null
     * and null; for example, mask 6 keeps isVideo and drops both callbacks.
     */
    public static void requestCancel$default(
            VideoAudioMatchViewModel viewModel,
            boolean isVideo,
            Function0 onSuccess,
            Function0 onError,
            int mask,
            Object obj) {
        viewModel.requestCancel(
                (mask & 1) != 0 ? false : isVideo,
                (mask & 2) != 0 ? null : onSuccess,
                (mask & 4) != 0 ? null : onError);
    }

    public static void requestMatchQuota$default(
            VideoAudioMatchViewModel viewModel, boolean isVideo, int mask, Object obj) {
        viewModel.requestMatchQuota((mask & 1) != 0 ? false : isVideo);
    }

    public static void updateVideoStatus$default(
            VideoAudioMatchViewModel viewModel, boolean isVideo, int mask, Object obj) {
        viewModel.updateVideoStatus((mask & 1) != 0 ? false : isVideo);
    }

    public static void updateAudioStatus$default(
            VideoAudioMatchViewModel viewModel, boolean isVideo, int mask, Object obj) {
        viewModel.updateAudioStatus((mask & 1) != 0 ? false : isVideo);
    }
}
