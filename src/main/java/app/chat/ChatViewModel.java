/*
 * Holds a chat screen's state as four LiveData pairs: each read-only LiveData field starts as the
 * same object as its MutableLiveData source field. loadCredential fetches a Credential from the IM
 * service and writes it into the credential source on the main thread. updateMediaState publishes
 * a MediaState only for statuses 2 and 3. The message and latest-message sources are each exposed
 * under two names, and nothing in this class writes to them. The setters can swap either side of a
 * pair on its own, after which the two sides no longer share values.
 */
package app.chat;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;

import app.http.ServiceHub;

import com.welvidor.ivp.core.api.model.Credential;
import com.welvidor.rongim.message.MediaState;

import kotlin.jvm.internal.Intrinsics;

import io.rong.imlib.model.Message;

import java.util.ArrayList;

import app.error.BaseErrorObserver;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

@StabilityInferred(parameters = 0)
public abstract class ChatViewModel extends ViewModel {
    public static final int $stable = 8;

    // MutableLiveData:可读可写
    // LiveData只可读
    public final void loadCredential() {
        // observeOn moves delivery to the main thread before onNext runs, because
        // LiveData.setValue has to be called on the main thread. Only onNext is overridden here,
        // so errors get whatever handling BaseErrorObserver has.
        ServiceHub.Companion.getImService().getCredential(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Credential>() {
                    @Override
                    public void onNext(@NotNull Credential credential) {
                        Intrinsics.checkNotNullParameter(credential, "credential");
                        // Because the value goes through getCredentialSource, a source installed
                        // by setCredentialSource receives it. The credential field keeps pointing
                        // at the old object unless setCredential is also called.
                        getCredentialSource().setValue(credential); // MutableLiveData<Credential> 真正存储 + 改变的地方
                    }
                });
    }

    // Each LiveData below starts out as the same instance as its mutable source
    @NotNull
    public LiveData<Credential> credential = credentialSource = new MutableLiveData<Credential>();
    @NotNull
    public LiveData<ArrayList<Message>> messages = messagesSource = new MutableLiveData<ArrayList<Message>>();
    @NotNull
    public LiveData<Message> latestMessage = latestMessageSource = new MutableLiveData<Message>();
    @NotNull
    public LiveData<MediaState> mediaState = mediaStateSource = new MutableLiveData<MediaState>();
    @NotNull
    public MutableLiveData<Credential> credentialSource; // LiveData, 可读可写
    @NotNull
    public MutableLiveData<ArrayList<Message>> messagesSource;
    @NotNull
    public MutableLiveData<Message> latestMessageSource;
    @NotNull
    public MutableLiveData<MediaState> mediaStateSource;

    /**
     * Replacing a read-only side detaches it from its source: observers of the new LiveData see
     * none of the values later set on credentialSource. The same holds for the three setters
     * below.
     */
    public final void setCredential(@NotNull LiveData<Credential> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.credential = liveData;
    }

    public final void setMessages(@NotNull LiveData<ArrayList<Message>> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.messages = liveData;
    }

    public final void setLatestMessage(@NotNull LiveData<Message> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.latestMessage = liveData;
    }

    public final void setMediaState(@NotNull LiveData<MediaState> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.mediaState = liveData;
    }

    /**
     * Swapping a source leaves its read-only partner on the old instance. To keep a pair linked,
     * both sides have to be set to the same object.
     */
    public final void setCredentialSource(@NotNull MutableLiveData<Credential> source) {
        Intrinsics.checkNotNullParameter(source, "<set-?>");
        this.credentialSource = source;
    }

    public final void setMessagesSource(@NotNull MutableLiveData<ArrayList<Message>> source) {
        Intrinsics.checkNotNullParameter(source, "<set-?>");
        this.messagesSource = source;
    }

    public final void setLatestMessageSource(@NotNull MutableLiveData<Message> source) {
        Intrinsics.checkNotNullParameter(source, "<set-?>");
        this.latestMessageSource = source;
    }

    public final void setMediaStateSource(@NotNull MutableLiveData<MediaState> source) {
        Intrinsics.checkNotNullParameter(source, "<set-?>");
        this.mediaStateSource = source;
    }

    public final void updateMediaState(@NotNull String srcPath, int status, int position, boolean withBizId) {
        Intrinsics.checkNotNullParameter(srcPath, "srcPath");
        // A status other than 2 or 3 is dropped and no value is set. MediaState gets status == 2
        // as its second argument, so 2 gives true and 3 gives false; position and withBizId follow
        // as given.
        if (status == 2 || status == 3) {
            this.mediaStateSource.setValue(new MediaState(srcPath, status == 2, position, withBizId));
        }
    }

    /**
     * Default-argument bridge: bit 4 of mask replaces position with 0, and bit 8 replaces
     * withBizId with false. For example, mask 12 with position 7 and true calls
     * updateMediaState(srcPath, status, 0, false). A non-null marker throws
     * UnsupportedOperationException.
     */
    public static void updateMediaState$default(ChatViewModel viewModel, String srcPath, int status, int position, boolean withBizId, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateMediaState");
        }
        viewModel.updateMediaState(srcPath, status, (mask & 4) != 0 ? 0 : position, (mask & 8) != 0 ? false : withBizId);
    }

    @NotNull
    public final LiveData<Credential> getCredential() {
        return this.credential;
    }

    @NotNull
    public final LiveData<ArrayList<Message>> getMessages() {
        return this.messages;
    }

    @NotNull
    public final LiveData<Message> getLatestMessage() {
        return this.latestMessage;
    }

    @NotNull
    public final LiveData<MediaState> getMediaState() {
        return this.mediaState;
    }

    @NotNull
    public final MutableLiveData<Credential> getCredentialSource() {
        return this.credentialSource;
    }

    @NotNull
    public final MutableLiveData<ArrayList<Message>> getMessagesSource() {
        return this.messagesSource;
    }

    @NotNull
    public final MutableLiveData<Message> getLatestMessageSource() {
        return this.latestMessageSource;
    }

    @NotNull
    public final MutableLiveData<MediaState> getMediaStateSource() {
        return this.mediaStateSource;
    }

    /** The newest message (the conversation's name for latestMessageSource). */
    @NotNull
    public final MutableLiveData<Message> getMutableNewMessage() {
        return this.latestMessageSource;
    }

    /** The history page loaded last (the conversation's name for messagesSource). */
    @NotNull
    public final MutableLiveData<ArrayList<Message>> getMutableHistoryMessages() {
        return this.messagesSource;
    }

    /**
     * Returns the same object as getMessages.
     */
    @NotNull
    public final LiveData<ArrayList<Message>> getHistoryMessages() {
        return this.messages;
    }

    /** A media send that ended: its file and kind (2 image, 3 video); no fee. */
    public final void updateMediaState(@NotNull String srcPath, int status) {
        // Same as the four-argument form with position 0 and withBizId false, so the filter on
        // statuses 2 and 3 still applies.
        updateMediaState(srcPath, status, 0, false);
    }

    /** A media send that ended, failed or not. */
    public final void updateMediaState(@NotNull String srcPath, int status, boolean fail) {
        // fail is passed through in the withBizId slot, with position 0.
        updateMediaState(srcPath, status, 0, fail);
    }
}
