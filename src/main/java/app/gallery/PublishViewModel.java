/*
 * Gathers text, media and audio for a post, checks that something besides text is present, sends
 * it through the audio service, and reports success as a LiveData event. publishSuccessEvent is
 * the read-only view of the same MutableLiveData that the success callback writes, each value
 * wrapped in a OneShotEvent.
 */
package app.gallery;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.welvidor.ivp.core.api.model.TempMediaInfo;
import com.welvidor.ivp.core.api.model.UploadAudio;
import com.welvidor.natives.ivp.common.bean.ResponseInfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.core.ToastUtil;

import app.error.BaseErrorObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.shared.OneShotEvent;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.http.ServiceHub;

@StabilityInferred(parameters = 0)
public final class PublishViewModel extends ViewModel {
    public static final int stableFlag = 8;
    @NotNull
    public MutableLiveData<OneShotEvent<Boolean>> mutablePublishSuccess;
    @NotNull
    public final LiveData<OneShotEvent<Boolean>> publishSuccessEvent;

    public PublishViewModel() {
        super();
        // One instance backs both fields, so values set on mutablePublishSuccess reach observers
        // of publishSuccessEvent.
        MutableLiveData<OneShotEvent<Boolean>> liveData = new MutableLiveData<OneShotEvent<Boolean>>();
        this.mutablePublishSuccess = liveData;
        this.publishSuccessEvent = liveData;
    }

    public final void publish(@Nullable String str, @Nullable List<TempMediaInfo> list, @Nullable UploadAudio auidoInfo) {
        int i,j;
        HashMap map = new HashMap();
        // j is 0 when str has text and 1 when it is null or empty; only non-empty text is stored
        // under "content".
        if (str != null && str.length() != 0) {
            j = 0;
        } else {
            j = 1;
        }
        if (j == 0) {
            map.put("content",str);
        }
        Collection collection = list;
        // i is 0 only for a non-empty media list, which is then mapped element by element to
        // getUploadMediaInfo() values stored under "vaList".
        if (collection == null || collection.isEmpty()) {
            i = 1;
        } else {
            i = 0;
        }
        if (i == 0) {
            Iterable<TempMediaInfo> iterable = list;
            // For a collection, collectionSizeOrDefault returns its size, so the new list is
            // allocated at its final size.
            collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable,10));
            for (TempMediaInfo item : iterable) {
                collection.add(item.getUploadMediaInfo());
            }
            map.put("vaList",collection);
        }
        if (auidoInfo != null) {
            map.put("audio",auidoInfo);
        }
        // Three outcomes: an empty map shows one toast and sends nothing; text alone shows another
        // toast and returns; any media or audio, with or without text, is sent. For example text
        // plus audio gives a size of 2 and is published.
        if (map.size() == 0) {
            ToastUtil.showShortToast("\u521b\u5efa\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
        } else {
            if ((map.size() == 1) && map.containsKey("content")) {
                ToastUtil.showShortToast("\u8bf7\u6dfb\u52a0\u89c6\u9891\u6216\u56fe\u7247");
                return;
            }
            ServiceHub.Companion companion = ServiceHub.Companion;
            // The map becomes a JSON body through buildJsonBody; results are observed on the main
            // thread so the toast and setValue run there, and errors go to BaseErrorObserver.
            companion.getAudioService().publish(
                    companion.buildJsonBody(map)
            ).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseErrorObserver<ResponseInfo<Object>>() {
                @Override
                public void onNext(@NotNull ResponseInfo<Object> responseInfo) {
                    Intrinsics.checkNotNullParameter(responseInfo, "response");
                    ToastUtil.showShortToast(responseInfo.getMessage());
                    // setValue must run on the main thread, which observeOn provides.
                    mutablePublishSuccess.setValue(new OneShotEvent(Boolean.TRUE));
                }
            });
        }
    }

    public static void publishDefault(PublishViewModel publishViewModel, String str, List list, UploadAudio audioInfo,  int i, Object useless) {
        // Each set bit in i discards one argument as null: 1 for str, 2 for list, 4 for audioInfo.
        // For example i = 6 keeps str and nulls both list and audio.
        if ((i & 1) != 0) {
            str = null;
        }
        if ((i & 2) != 0) {
            list = null;
        }
        if ((i & 4) != 0) {
            audioInfo = null;
        }
        publishViewModel.publish(str, list, audioInfo);
    }

    @NotNull
    public final LiveData<OneShotEvent<Boolean>> getPublishSuccessEvent() {
        return this.publishSuccessEvent;
    }
}
