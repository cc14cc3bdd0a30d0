/*
 * Holds providers for a coroutine scope and a repository. When called with a SavedStateHandle, it
 * builds a RemarkViewModel from that handle plus one value from each provider.
 */
package viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.welvidor.natives.ivp.profile.remark.RemarkViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import remark.RemarkRepository;

/**
 * Builds RemarkViewModel for a SavedStateHandle (the assisted argument) with the app scope and
 * repository its providers give.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemarkViewModel_Factory {
  private final Provider<CoroutineScope> appScopeProvider;
  private final Provider<RemarkRepository> remarkRepoProvider;

  public RemarkViewModel_Factory(Provider<CoroutineScope> appScopeProvider,
      Provider<RemarkRepository> remarkRepoProvider) {
    this.appScopeProvider = appScopeProvider;
    this.remarkRepoProvider = remarkRepoProvider;
  }

  /**
   * Each call takes new values from the providers; the handle passed in must be the saved state of
   * this view model.
   */
  public RemarkViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, appScopeProvider.get(), remarkRepoProvider.get());
  }

  /**
   * Static entry point that wraps the same two providers.
   */
  public static RemarkViewModel_Factory create(Provider<CoroutineScope> appScopeProvider,
      Provider<RemarkRepository> remarkRepoProvider) {
    return new RemarkViewModel_Factory(appScopeProvider, remarkRepoProvider);
  }

  /**
   * Arguments are passed in the order RemarkViewModel declares them: handle, scope, repository.
   */
  public static RemarkViewModel newInstance(SavedStateHandle savedStateHandle, CoroutineScope appScope,
      RemarkRepository remarkRepo) {
    return new RemarkViewModel(savedStateHandle, appScope, remarkRepo);
  }
}
