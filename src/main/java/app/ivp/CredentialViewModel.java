/*
 * Exposes two LiveData streams to the UI: a Credential fetched from the audio service, and an
 * Intent describing a submitted audio clip. The constructor points each public LiveData at its
 * MutableLiveData source, so values set on a source reach observers of credential or intent.
 * fetchCredential and requestAudioAccess start requests whose observers write those sources. The
 * static accessors let AudioAccessObserver write intentSource.
 */
package app.ivp;

import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;

import com.welvidor.ivp.core.api.model.Credential;

import app.error.BaseErrorObserver;
import app.http.ServiceHub;
import mapper.ApiResultMapper;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class CredentialViewModel extends ViewModel {
    public static final int $stable = 8;
    @NotNull
    public MutableLiveData<Credential> credentialSource = new MutableLiveData<>();
    @NotNull
    public LiveData<Credential> credential;
    @NotNull
    public MutableLiveData<Intent> intentSource = new MutableLiveData<>();
    @NotNull
    public LiveData<Intent> intent;

    @NotNull
    public final LiveData<Credential> getCredential() {
        return this.credential;
    }

    /**
     * Replacing the exposed LiveData breaks its link to credentialSource: values that
     * fetchCredential sets afterwards reach only observers of the old object. setIntent behaves
     * the same way for intent.
     */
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
     * Aliasing here is what lets writes to the sources appear on credential and intent.
     */
    public CredentialViewModel() {
        this.credential = this.credentialSource;
        this.intent = this.intentSource;
    }

    public final void fetchCredential() {
        // The request body is built from an empty map, so no fields are sent.
        HashMap<String, Object> params = new HashMap<>();
        ServiceHub.Companion serviceHub = ServiceHub.Companion;
        // The reply passes through ApiResultMapper before the observer sees it. On error
        // BaseErrorObserver's default handling runs and credentialSource keeps its previous value.
        serviceHub.getAudioService().requestCredential(serviceHub.buildJsonBody(params)).compose(new ApiResultMapper<>()).subscribe(new BaseErrorObserver<Credential>() {
            @Override
            public void onNext(@NotNull Credential credential) {
                credentialSourceOf(CredentialViewModel.this).setValue(credential);
            }
        });
    }

    public final void requestAudioAccess(@NotNull String fastUrl, @NotNull String audioUrl, int audioTime) {
        HashMap<String, Object> params = new HashMap<>();
        // The server body uses "audioAddress" and "audioTime", not the extras keys that
        // AudioAccessObserver puts in the Intent.
        params.put("audioAddress", audioUrl);
        params.put("audioTime", audioTime);
        ServiceHub.Companion serviceHub = ServiceHub.Companion;
        serviceHub.getAudioService().submitAudio(serviceHub.buildJsonBody(params)).compose(new ApiResultMapper<>()).subscribe(new AudioAccessObserver(fastUrl, audioUrl, audioTime, this));
    }

    /**
     * These accessors return the raw MutableLiveData, which gives any caller write access to the
     * source.
     */
    public static final MutableLiveData credentialSourceOf(CredentialViewModel viewModel) {
        return viewModel.credentialSource;
    }

    public static final MutableLiveData intentSourceOf(CredentialViewModel viewModel) {
        return viewModel.intentSource;
    }
}
