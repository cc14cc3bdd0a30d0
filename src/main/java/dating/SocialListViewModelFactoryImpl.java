/*
 * Implements DatingListViewModel.Factory by passing each SavedStateHandle on to
 * SocialListViewModelFactoryModule, which builds the view model.
 */
package dating;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SocialListViewModelFactoryImpl implements DatingListViewModel.Factory {
  public final SocialListViewModelFactoryModule delegateFactory;

  public SocialListViewModelFactoryImpl(SocialListViewModelFactoryModule delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DatingListViewModel create(SavedStateHandle savedStateHandle) {
    // Each call builds a new view model; its datasource comes from the module's provider at the
    // time of the call.
    return delegateFactory.get(savedStateHandle);
  }

  public static javax.inject.Provider<DatingListViewModel.Factory> createFactoryProvider(
      SocialListViewModelFactoryModule delegateFactory) {
    // Exposes this factory as an injectable provider of DatingListViewModel.Factory.
    return dagger.internal.InstanceFactory.create(new SocialListViewModelFactoryImpl(delegateFactory));
  }
}
