package app.ivp;

import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;

import com.welvidor.ivp.core.api.model.Credential;

import app.error.BaseErrorObserver;
import app.http.ServiceHub;
import mapper.ApiResultMapper;
import u6.e0_2;
import u6.p0_2;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Credential and Intent results are exposed as LiveData; the sources stay public fields so
 * observers outside the class can reach them.
 */
@StabilityInferred(parameters = 0)
public final class CredentialViewModel extends p0_2 {
    public static final int $stable = 8;
    @NotNull
    public e0_2<Credential> credentialSource = new e0_2<>();
    @NotNull
    public LiveData<Credential> credential;
    @NotNull
    public e0_2<Intent> intentSource = new e0_2<>();
    @NotNull
    public LiveData<Intent> intent;

    @NotNull
    public final LiveData<Credential> getCredential() {
        return this.credential;
    }

    public final void setCredential(@NotNull LiveData<Credential> credential) {
        this.credential = credential;
    }

    @NotNull
    public final LiveData<Intent> getIntent() {
        return this.intent;
    }

    public final void setIntent(@NotNull LiveData<Intent> intent) {
        this.intent = intent;
    }

    /**
     * The LiveData fields alias the source objects, so whatever a source holds is what its getter
     * returns.
     */
    public CredentialViewModel() {
        this.credential = this.credentialSource;
        this.intent = this.intentSource;
    }

    /**
     * Sends an empty parameter map; errors go to BaseErrorObserver, and only a successful result
     * reaches credentialSource.
     */
    public final void fetchCredential() {
        HashMap<String, Object> params = new HashMap<>();
        ServiceHub.Companion serviceHub = ServiceHub.Companion;
        serviceHub.getAudioService().requestCredential(serviceHub.buildJsonBody(params)).k2(new ApiResultMapper<>()).e(new BaseErrorObserver<Credential>() {
            @Override
            public void onNext(@NotNull Credential credential) {
                credentialSourceOf(CredentialViewModel.this).r(credential);
            }
        });
    }

    /**
     * Only audioUrl and audioTime are sent; fastUrl stays local and is copied into the result
     * Intent by AudioAccessObserver.
     */
    public final void requestAudioAccess(@NotNull String fastUrl, @NotNull String audioUrl, int audioTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("audioAddress", audioUrl);
        params.put("audioTime", audioTime);
        ServiceHub.Companion serviceHub = ServiceHub.Companion;
        serviceHub.getAudioService().submitAudio(serviceHub.buildJsonBody(params)).k2(new ApiResultMapper<>()).e(new AudioAccessObserver(fastUrl, audioUrl, audioTime, this));
    }

    /**
     * Static accessors let observer classes outside this file reach the sources.
     */
    public static final e0_2 credentialSourceOf(CredentialViewModel viewModel) {
        return viewModel.credentialSource;
    }

    public static final e0_2 intentSourceOf(CredentialViewModel viewModel) {
        return viewModel.intentSource;
    }
}
