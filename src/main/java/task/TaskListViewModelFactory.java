/*
 * Creates TaskListViewModel instances for injection. get() takes one TaskRepository and one
 * PelroTorStore from their providers and forwards them to newInstance, which calls the view model
 * constructor. create only wraps the two providers and resolves nothing itself.
 */
package task;

import javax.inject.Provider;

import app.pelrotor.PelroTorStore;

import com.welvidor.natives.ivp.task.TaskListViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TaskListViewModelFactory implements Factory<TaskListViewModel> {
    private final Provider<PelroTorStore> newPelroTorDataSourceProvider;
    private final Provider<TaskRepository> taskUseCaseProvider;

    /**
     * The arguments come in repository-then-store order, the same order that get() and newInstance
     * use.
     */
    public TaskListViewModelFactory(Provider<TaskRepository> taskUseCaseProvider, Provider<PelroTorStore> newPelroTorDataSourceProvider) {
        this.taskUseCaseProvider = taskUseCaseProvider;
        this.newPelroTorDataSourceProvider = newPelroTorDataSourceProvider;
    }

    @Override
    public TaskListViewModel get() {
        // Both providers are resolved on every call, and this factory caches no view model.
        return newInstance(this.taskUseCaseProvider.get(), this.newPelroTorDataSourceProvider.get());
    }

    public static TaskListViewModelFactory create(Provider<TaskRepository> taskUseCaseProvider, Provider<PelroTorStore> newPelroTorDataSourceProvider) {
        return new TaskListViewModelFactory(taskUseCaseProvider, newPelroTorDataSourceProvider);
    }

    public static TaskListViewModel newInstance(TaskRepository taskRepository, PelroTorStore pelroTorStore) {
        return new TaskListViewModel(taskRepository, pelroTorStore);
    }
}
