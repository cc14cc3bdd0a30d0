package im;

import android.content.SharedPreferences;

import app.ivp.RongConnectionManager;

import com.welvidor.rongim.AudioViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AudioViewModel_MembersInjector implements MembersInjector<AudioViewModel> {
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<RongConnectionManager> repositoryProvider;

    public AudioViewModel_MembersInjector(Provider<SharedPreferences> preferencesProvider,
            Provider<RongConnectionManager> repositoryProvider) {
        this.preferencesProvider = preferencesProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<AudioViewModel> create(Provider<SharedPreferences> preferencesProvider,
            Provider<RongConnectionManager> repositoryProvider) {
        return new AudioViewModel_MembersInjector(preferencesProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(AudioViewModel instance) {
        injectPreferences(instance, preferencesProvider.get());
        injectRepository(instance, repositoryProvider.get());
    }

    @InjectedFieldSignature("com.welvidor.rongim.AudioViewModel.sp")
    public static void injectPreferences(AudioViewModel instance, SharedPreferences sp) {
        instance.sp = sp;
    }

    @InjectedFieldSignature("com.welvidor.rongim.AudioViewModel.imConnectManager")
    public static void injectRepository(AudioViewModel instance, RongConnectionManager imConnectManager) {
        instance.imConnectManager = imConnectManager;
    }
}
