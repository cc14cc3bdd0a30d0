/*
 * Sets StateListFragment's three @Inject fields. Each Provider is kept from construction and asked
 * for its value in injectMembers, in this order: view model factory, IM repository, data source.
 * The static inject methods then write those values into the fields.
 */
package com.welvidor.natives.ivp.ralsania;

import app.imuser.IMUserRepository;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Sets StateListFragment's injected fields directly (the component's "RalsaNiaFragment" list
 * fragment), so they must stay non-private.
 */
@DaggerGenerated
@QualifierMetadata
public final class StateListFragment_MembersInjector implements MembersInjector<StateListFragment> {
  /**
   * Providers are held rather than values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<RalsaNiaViewModel.RalsaNiaViewModelFactory> viewModelFactoryProvider;
  private final Provider<IMUserRepository> imRepositoryProvider;
  private final Provider<UserInMemoryDatasource> dataSourceProvider;

  public StateListFragment_MembersInjector(
      Provider<RalsaNiaViewModel.RalsaNiaViewModelFactory> viewModelFactoryProvider,
      Provider<IMUserRepository> imRepositoryProvider, Provider<UserInMemoryDatasource> dataSourceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imRepositoryProvider = imRepositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * A static shortcut for the constructor that takes the providers in the same order.
   */
  public static MembersInjector<StateListFragment> create(
      Provider<RalsaNiaViewModel.RalsaNiaViewModelFactory> viewModelFactoryProvider,
      Provider<IMUserRepository> imRepositoryProvider, Provider<UserInMemoryDatasource> dataSourceProvider) {
    return new StateListFragment_MembersInjector(viewModelFactoryProvider, imRepositoryProvider, dataSourceProvider);
  }

  @Override
  public void injectMembers(StateListFragment instance) {
    // The providers are asked again on every injectMembers call, so each fragment instance gets
    // the values they return at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectIMRepository(instance, imRepositoryProvider.get());
    injectDataSource(instance, dataSourceProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.ralsania.StateListFragment.viewModelFactory")
  public static void injectViewModelFactory(StateListFragment instance,
      RalsaNiaViewModel.RalsaNiaViewModelFactory viewModelFactory) {
    // A plain field write, done after the fragment exists: the value is not there during
    // construction, only once injectMembers has run.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.ralsania.StateListFragment.imRepository")
  public static void injectIMRepository(StateListFragment instance, IMUserRepository imRepository) {
    instance.imRepository = imRepository;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.ralsania.StateListFragment.dataSource")
  public static void injectDataSource(StateListFragment instance, UserInMemoryDatasource dataSource) {
    instance.dataSource = dataSource;
  }
}
