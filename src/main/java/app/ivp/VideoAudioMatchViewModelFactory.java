/*
 * Supplies VideoAudioMatchViewModel instances for injection. get() delegates to newInstance(),
 * which calls the no-argument constructor, so each view model starts in state NONE. create()
 * returns the single shared factory from InstanceHolder.
 */
package app.ivp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoAudioMatchViewModelFactory implements Factory<VideoAudioMatchViewModel> {
  @Override
  public VideoAudioMatchViewModel get() {
    return newInstance();
  }

  public static VideoAudioMatchViewModelFactory create() {
    return VideoAudioMatchViewModelFactory.InstanceHolder.instance();
  }

  public static VideoAudioMatchViewModel newInstance() {
    return new VideoAudioMatchViewModel();
  }

  public static final class InstanceHolder {
    public static final VideoAudioMatchViewModelFactory INSTANCE = new VideoAudioMatchViewModelFactory();

    public static VideoAudioMatchViewModelFactory instance() {
      return INSTANCE;
    }
  }
}
