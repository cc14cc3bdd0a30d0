/*
 * Fills DailyTaskDialogFragment's red-point source: injectMembers fetches a TaskPointDatasource
 * from the provider and hands it to the public static setter, which can also be used without an
 * injector.
 */
package task;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills DailyTaskDialogFragment's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class DailyTaskDialogFragment_MembersInjector implements MembersInjector<DailyTaskDialogFragment> {
  /**
   * The provider is asked on every injectMembers call; whether all dialogs share one datasource
   * depends on how it is bound.
   */
  private final Provider<TaskPointDatasource> taskPointDatasourceProvider;

  public DailyTaskDialogFragment_MembersInjector(Provider<TaskPointDatasource> taskPointDatasourceProvider) {
    this.taskPointDatasourceProvider = taskPointDatasourceProvider;
  }

  public static MembersInjector<DailyTaskDialogFragment> create(Provider<TaskPointDatasource> taskPointDatasourceProvider) {
    return new DailyTaskDialogFragment_MembersInjector(taskPointDatasourceProvider);
  }

  @Override
  public void injectMembers(DailyTaskDialogFragment instance) {
    injectTaskPointDatasource(instance, taskPointDatasourceProvider.get());
  }

  @InjectedFieldSignature("task.DailyTaskDialogFragment.taskPointDatasource")
  public static void injectTaskPointDatasource(DailyTaskDialogFragment instance, TaskPointDatasource taskPointDatasource) {
    // Plain assignment into the field, so the field cannot be private.
    instance.taskPointDatasource = taskPointDatasource;
  }
}
