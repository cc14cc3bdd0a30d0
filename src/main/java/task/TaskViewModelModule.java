/*
 * Registers TaskListViewModel with Hilt's view model lookup in two parts. One is a map binding
 * that exposes the view model under its class-name key in the view model component. The other is a
 * set entry that carries the same key from the activity-retained component.
 */
package task;

import androidx.lifecycle.ViewModel;

import com.welvidor.natives.ivp.task.TaskListViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(topLevelClass = TaskListViewModel.class)
public final class TaskViewModelModule {

    @Module
    @InstallIn({ViewModelComponent.class})
    public abstract static class TaskViewModelBindModule {
        // Binds the concrete view model as ViewModel under this string key, which has to equal the
        // string provideKey returns so the two registrations match.
        @Binds
        @IntoMap
        @StringKey("com.welvidor.natives.ivp.task.TaskListViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(TaskListViewModel taskListViewModel);
    }

    @Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class TaskViewModelKeyModule {
        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provideKey() {
            return "com.welvidor.natives.ivp.task.TaskListViewModel";
        }
    }
}
