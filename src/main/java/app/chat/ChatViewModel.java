package app.chat;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;

import api.ApiService;

import com.welvidor.ivp.core.api.model.Credential;
import com.welvidor.rongim.message.MediaState;

import d10.l0_2;

import io.rong.imlib.model.Message;

import java.util.ArrayList;

import app.error.BaseErrorObserver;

import org.jetbrains.annotations.NotNull;

import params.RequestParams;

import u6.e0_2;
import u6.p0_2;

@StabilityInferred(parameters = 0)
public abstract class ChatViewModel extends p0_2 {
    public static final int $stable = 8;

    // MutableLiveData:可读可写
    // LiveData只可读
    public final void loadCredential() {
        // The credential reaches observers of getCredential() only while credential and
        // credentialSource are still the same object. Each pair is linked once, at construction,
        // and the setters below can break that link.
        ApiService.Companion.getCredential(RequestParams.Companion.create(), 0, 1, null)
                .e(new BaseErrorObserver<Credential>() {
                    @Override
                    public void onNext(@NotNull Credential credential) {
                        l0_2.p(credential, "credential");
                        getCredentialSource().r(credential); // e0_2<Credential> 真正存储 + 改变的地方
                    }
                });
    }

    // Each LiveData below starts out as the same instance as its mutable source
    @NotNull
    public LiveData<Credential> credential = credentialSource = new e0_2<Credential>();
    @NotNull
    public LiveData<ArrayList<Message>> messages = messagesSource = new e0_2<ArrayList<Message>>();
    @NotNull
    public LiveData<Message> latestMessage = latestMessageSource = new e0_2<Message>();
    @NotNull
    public LiveData<MediaState> mediaState = mediaStateSource = new e0_2<MediaState>();
    @NotNull
    public e0_2<Credential> credentialSource; // LiveData, 可读可写
    @NotNull
    public e0_2<ArrayList<Message>> messagesSource;
    @NotNull
    public e0_2<Message> latestMessageSource;
    @NotNull
    public e0_2<MediaState> mediaStateSource;

    /**
     * Replacing a read-only field does not replace its source, and the reverse holds too. After
     * such a call, values posted to the source no longer reach the LiveData handed out by the
     * getter.
     */
    public final void setCredential(@NotNull LiveData<Credential> liveData) {
        l0_2.p(liveData, "<set-?>");
        this.credential = liveData;
    }

    public final void setMessages(@NotNull LiveData<ArrayList<Message>> liveData) {
        l0_2.p(liveData, "<set-?>");
        this.messages = liveData;
    }

    public final void setLatestMessage(@NotNull LiveData<Message> liveData) {
        l0_2.p(liveData, "<set-?>");
        this.latestMessage = liveData;
    }

    public final void setMediaState(@NotNull LiveData<MediaState> liveData) {
        l0_2.p(liveData, "<set-?>");
        this.mediaState = liveData;
    }

    public final void setCredentialSource(@NotNull e0_2<Credential> source) {
        l0_2.p(source, "<set-?>");
        this.credentialSource = source;
    }

    public final void setMessagesSource(@NotNull e0_2<ArrayList<Message>> source) {
        l0_2.p(source, "<set-?>");
        this.messagesSource = source;
    }

    public final void setLatestMessageSource(@NotNull e0_2<Message> source) {
        l0_2.p(source, "<set-?>");
        this.latestMessageSource = source;
    }

    public final void setMediaStateSource(@NotNull e0_2<MediaState> source) {
        l0_2.p(source, "<set-?>");
        this.mediaStateSource = source;
    }

    public final void updateMediaState(@NotNull String srcPath, int status, int position, boolean withBizId) {
        l0_2.p(srcPath, "srcPath");
        // Only statuses 2 and 3 produce a state; any other value is dropped. Status 2 passes true
        // and status 3 passes false, e.g. ("a.mp3", 3, 1500, true) yields MediaState("a.mp3",
        // false, 1500, true).
        if (status == 2 || status == 3) {
            this.mediaStateSource.r(new MediaState(srcPath, status == 2, position, withBizId));
        }
    }

    /**
     * Default-argument bridge. Bit 4 of mask resets position to 0 and bit 8 resets withBizId to
     * false, so mask 12 ignores both passed values. A non-null marker always throws.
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
    public final e0_2<Credential> getCredentialSource() {
        return this.credentialSource;
    }

    @NotNull
    public final e0_2<ArrayList<Message>> getMessagesSource() {
        return this.messagesSource;
    }

    @NotNull
    public final e0_2<Message> getLatestMessageSource() {
        return this.latestMessageSource;
    }

    @NotNull
    public final e0_2<MediaState> getMediaStateSource() {
        return this.mediaStateSource;
    }
}
