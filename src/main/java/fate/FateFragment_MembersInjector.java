/*
 * Fills FateFragment.localDataSource from a provider. injectMembers asks the provider for an
 * instance on each call and hands it to the static injectLocalDataSource, which writes the field
 * directly. The static form also lets a caller set the field from an instance it already holds.
 */
package fate;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills FateFragment's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class FateFragment_MembersInjector implements MembersInjector<FateFragment> {
  /**
   * Kept as a provider rather than an instance, so the value is fetched at injection time.
   */
  private final Provider<FateInfoInMemoryDataSource> localDataSourceProvider;

  public FateFragment_MembersInjector(Provider<FateInfoInMemoryDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  public static MembersInjector<FateFragment> create(Provider<FateInfoInMemoryDataSource> localDataSourceProvider) {
    return new FateFragment_MembersInjector(localDataSourceProvider);
  }

  @Override
  public void injectMembers(FateFragment instance) {
    injectLocalDataSource(instance, localDataSourceProvider.get());
  }

  /**
   * The annotation names the property this method writes, and it must match FateFragment's field.
   */
  @InjectedFieldSignature("fate.FateFragment.localDataSource")
  public static void injectLocalDataSource(FateFragment instance, FateInfoInMemoryDataSource localDataSource) {
    instance.localDataSource = localDataSource;
  }
}
