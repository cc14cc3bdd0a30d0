package dating;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SocialListViewModelFactoryImpl implements SocialListViewModel.Factory {
  public final SocialListViewModelFactoryModule delegateFactory;

  public SocialListViewModelFactoryImpl(SocialListViewModelFactoryModule delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SocialListViewModel create(SavedStateHandle savedStateHandle) {
    // Each call builds a new view model through the module.
    return delegateFactory.get(savedStateHandle);
  }

  public static a00.a_2<SocialListViewModel.Factory> createFactoryProvider(
      SocialListViewModelFactoryModule delegateFactory) {
    // Exposes this factory as an injectable provider of SocialListViewModel.Factory.
    return nx.f_2.a(new SocialListViewModelFactoryImpl(delegateFactory));
  }
}
