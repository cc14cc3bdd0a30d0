/*
 * Builds AudioViewModel with its no-argument constructor. Its fields are set afterwards by
 * AudioViewModel_MembersInjector and stay unset until that runs.
 */
package im;

import com.welvidor.rongim.AudioViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudioViewModel_Factory implements Factory<AudioViewModel> {
    @Override
    public AudioViewModel get() {
        return newInstance();
    }

    /**
     * Always returns the same stateless factory, held by a lazily loaded class.
     */
    public static AudioViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AudioViewModel newInstance() {
        return new AudioViewModel();
    }

    private static final class InstanceHolder {
        private static final AudioViewModel_Factory INSTANCE = new AudioViewModel_Factory();
    }
}
