/*
 * Receives the outcome of the audio submission that CredentialViewModel.requestAudioAccess starts,
 * and reports it through that view model's intentSource. On success it publishes an Intent holding
 * the fast URL, the audio URL and the duration; on error it publishes null, so observers can tell
 * a failure from a success.
 */
package app.ivp;

import android.content.Intent;

import app.error.BaseErrorObserver;

import org.jetbrains.annotations.NotNull;

public final class AudioAccessObserver extends BaseErrorObserver<Object> {
    public final String fastUrl;
    public final String audioUrl;
    public final int audioTime;
    public final CredentialViewModel viewModel;

    /**
     * super.onError runs first so that the base observer's error handling still happens; only
     * after that is null published.
     */
    @Override
    public void onError(@NotNull Throwable e) {
        super.onError(e);
        CredentialViewModel.intentSourceOf(this.viewModel).setValue(null);
    }

    @Override
    public void onNext(@NotNull Object result) {
        // The server's result object is ignored; the Intent is built only from the values given to
        // the constructor. The extras keys are "fast_url", "access_url" (which holds audioUrl) and
        // "audio_time", and readers must use exactly these strings. MutableLiveData.setValue has
        // to run on the main thread.
        Intent intent = new Intent();
        intent.putExtra("fast_url", this.fastUrl);
        intent.putExtra("access_url", this.audioUrl);
        intent.putExtra("audio_time", this.audioTime);
        CredentialViewModel.intentSourceOf(this.viewModel).setValue(intent);
    }

    public AudioAccessObserver(String fastUrl, String audioUrl, int audioTime, CredentialViewModel viewModel) {
        super();
        this.fastUrl = fastUrl;
        this.audioUrl = audioUrl;
        this.audioTime = audioTime;
        this.viewModel = viewModel;
    }
}
