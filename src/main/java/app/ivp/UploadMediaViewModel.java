/*
 * Holds the media upload workflow's state as LiveData: a credential fetched from either the IM
 * service or the audio service, the result of uploading a media record, and a failure flag. Each
 * request builds a parameter map, turns it into a JSON body through ServiceHub, and subscribes
 * with BaseErrorObserver, which handles errors unless a method overrides it. The private
 * MutableLiveData fields are written on success, and the public getters expose read-only views.
 * The setters replace only the exposed reference, after which that getter no longer follows the
 * private field.
 */
package app.ivp;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.welvidor.ivp.core.api.model.Credential;
import com.welvidor.ivp.core.api.model.UploadMediaResponse;

import app.im.IMService;

import app.core.ToastUtil;

import app.error.BaseErrorObserver;

import app.http.ServiceHub;

import mapper.ApiResultMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.MutableLiveData;

@StabilityInferred(parameters = 0)
public final class UploadMediaViewModel extends ViewModel {
    public static final int $stable = 8;

    /**
     * Written by both loadCredential and fetchCredential; whichever request delivers last leaves
     * its credential here.
     */
    @NotNull
    private final MutableLiveData<Credential> _credential = new MutableLiveData<>();
    @NotNull
    private LiveData<Credential> credential = _credential;

    @NotNull
    public final LiveData<Credential> getCredential() {
        return credential;
    }

    public final void setCredential(@NotNull LiveData<Credential> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.credential = liveData;
    }

    /**
     * Only ever set to false, when an upload fails; a successful upload updates _uploadResponse
     * instead.
     */
    @NotNull
    private final MutableLiveData<Boolean> _success = new MutableLiveData<>();
    @NotNull
    private LiveData<Boolean> success = _success;

    @NotNull
    public final LiveData<Boolean> getSuccess() {
        return success;
    }

    public final void setSuccess(@NotNull LiveData<Boolean> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.success = liveData;
    }

    /**
     * Holds the server id of the latest uploaded media, combined with the type and URLs sent in
     * that request.
     */
    @NotNull
    private final MutableLiveData<UploadMediaResponse> _uploadResponse = new MutableLiveData<>();
    @NotNull
    private LiveData<UploadMediaResponse> uploadResponse = _uploadResponse;

    @NotNull
    public final LiveData<UploadMediaResponse> getUploadResponse() {
        return uploadResponse;
    }

    public final void setUploadResponse(@NotNull LiveData<UploadMediaResponse> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.uploadResponse = liveData;
    }

    /**
     * Requests the credential through ImService with its default arguments, delivered on the main
     * thread (it sets LiveData). On success the result is stored first and then passed to
     * onCredential if one is given. Errors go only to BaseErrorObserver.
     */
    public final void loadCredential(@Nullable final Function1<? super Credential, Unit> onCredential) {
        ServiceHub.Companion.getImService().getCredential(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseErrorObserver<Credential>() {
            @Override
            public void onNext(@NotNull Credential credential) {
                Intrinsics.checkNotNullParameter(credential, "credential");
                UploadMediaViewModel.this._credential.setValue(credential);
                if (onCredential != null) {
                    onCredential.invoke(credential);
                }
            }
        });
    }

    /**
     * Posts an empty JSON body to the audio service and unwraps the API result with
     * ApiResultMapper. Only then is the credential stored and passed to onCredential if one is
     * given. Errors are left to BaseErrorObserver, and the callback does not run.
     */
    public final void fetchCredential(@Nullable final Function1<? super Credential, Unit> onCredential) {
        HashMap<String, Object> map = new HashMap<>();
        ServiceHub.Companion.getAudioService()
                .fetchCredential(ServiceHub.Companion.buildJsonBody(map))
                .compose(new ApiResultMapper<>())
                .subscribe(new BaseErrorObserver<Credential>() {
                    @Override
                    public void onNext(@NotNull Credential credential) {
                        Intrinsics.checkNotNullParameter(credential, "credential");
                        UploadMediaViewModel.this._credential.setValue(credential);
                        if (onCredential != null) {
                            onCredential.invoke(credential);
                        }
                    }
                });
    }

    /**
     * @param type   类型
     * @param width  宽度
     * @param height 高度
     * @param time   时长
     */
    public final void uploadMedia(final int type, @NotNull final String url, @NotNull final String minUrl, int width, int height, int time) {
        // Both URLs are echoed back into the stored response rather than taken from the server
        // reply, so they must be the final values.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(minUrl, "minUrl");
        // Sends all six values as JSON fields named after the parameters; for example, type 1,
        // width 720, height 1280 and time 0 go out as those four fields alongside the two URLs.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("url", url);
        map.put("minUrl", minUrl);
        map.put("width", width);
        map.put("height", height);
        map.put("time", time);
        ServiceHub.Companion.getAudioService().uploadMedia(ServiceHub.Companion.buildJsonBody(map))
                .compose(new ApiResultMapper<>())
                .subscribe(new BaseErrorObserver<UploadMediaResponse>() {
                    @Override
                    public void onError(@NotNull Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        super.onError(e);
                        _success.setValue(false);
                    }

                    @Override
                    public void onNext(@NotNull UploadMediaResponse response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        // Combines the server-assigned id with the request's own type and URLs:
                        // type 1 with returned id 42 yields a response holding 1, 42, url and
                        // minUrl.
                        _uploadResponse.setValue(new UploadMediaResponse(type, response.getId(), url, minUrl));
                    }
                });
    }

    /**
     * Asks the server to delete one media item, with its id wrapped in a one-element Integer array
     * under "ids". On success it shows a toast and then runs callback. Errors go to
     * BaseErrorObserver, and callback is not run.
     */
    public final void deleteMedia(final int id, @NotNull final Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", new Integer[]{id});
        ServiceHub.Companion.getAudioService().deleteMedia(ServiceHub.Companion.buildJsonBody(map))
                .compose(new ApiResultMapper<>())
                .subscribe(new BaseErrorObserver<Object>() {
                    @Override
                    public void onNext(@NotNull Object t) {
                        Intrinsics.checkNotNullParameter(t, "t");
                        ToastUtil.showShortToast("删除成功");
                        callback.invoke();
                    }
                });
    }

    /**
     * Bit 0 of mask means onCredential was omitted, so null is passed and the credential is only
     * stored; obj is unused.
     */
    public static void loadCredential$default(
            UploadMediaViewModel uploadMediaViewModel, Function1 function1, int mask, Object obj) {
        if ((mask & 1) != 0) {
            function1 = null;
        }
        uploadMediaViewModel.loadCredential(function1);
    }

    /**
     * Same handling for fetchCredential: mask bit 0 substitutes a null callback.
     */
    public static void fetchCredential$default(
            UploadMediaViewModel uploadMediaViewModel, Function1 function1, int mask, Object obj) {
        if ((mask & 1) != 0) {
            function1 = null;
        }
        uploadMediaViewModel.fetchCredential(function1);
    }

    /**
     * Each mask bit stands for one omitted argument, in order: 1 sets type to 1, 2 sets url to "",
     * 4 sets minUrl to "", 8, 16 and 32 set width, height and time to 0. For example, mask 56
     * keeps type and the URLs but sends zero width, height and time.
     */
    public static void uploadMedia$default(
            UploadMediaViewModel uploadMediaViewModel,
            int type,
            String url,
            String minUrl,
            int width,
            int height,
            int time,
            int mask,
            Object obj) {
        if ((mask & 1) != 0) {
            type = 1;
        }
        if ((mask & 2) != 0) {
            url = "";
        }
        if ((mask & 4) != 0) {
            minUrl = "";
        }
        if ((mask & 8) != 0) {
            width = 0;
        }
        if ((mask & 16) != 0) {
            height = 0;
        }
        if ((mask & 32) != 0) {
            time = 0;
        }
        uploadMediaViewModel.uploadMedia(type, url, minUrl, width, height, time);
    }
}
