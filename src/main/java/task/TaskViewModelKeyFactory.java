/*
 * Supplies the TaskListViewModel key string to the view model key set. get() and provideKeySet
 * both read TaskViewModelKeyModule.provideKey and reject a null result, and create returns one
 * shared instance held in SingletonHolder.
 */
package task;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TaskViewModelKeyFactory implements Factory<String> {

    /**
     * The holder class delays building the shared instance until create first uses it.
     */
    public static final class SingletonHolder {
        private static final TaskViewModelKeyFactory INSTANCE = new TaskViewModelKeyFactory();
    }

    @Override
    public String get() {
        return provideKeySet();
    }

    public static TaskViewModelKeyFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static String provideKeySet() {
        return Preconditions.checkNotNullFromProvides(TaskViewModelModule.TaskViewModelKeyModule.provideKey());
    }
}
