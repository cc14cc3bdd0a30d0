/*
 * Keeps an activity registry in step with activity creation and destruction through one lifecycle
 * callback object registered on the application, matching activities by class name. Creation and
 * destruction each log a line, then check the registry before changing it. The other five
 * lifecycle events only check their arguments. An activity created before the callback is
 * registered never reaches onActivityCreated, so it is never added here.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApplicationKt {
    // Keeps the activity registry in step with created and destroyed activities.
    public static final void registerActivityTracker(@NotNull Application application) {
        Intrinsics.checkNotNullParameter(application, "<this>");
        // Each call registers a new callback object, so calling this twice would handle every
        // create and destroy event twice.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                Logger2.i("create activity " + activity);
                // The check is by class name, so a second live instance of a class already in the
                // registry is never passed to addActivity; only the first instance of each class
                // is added here.
                if (!ActivityRegistry.getInstance().hasActivity(activity.getClass().getName())) {
                    ActivityRegistry.getInstance().addActivity(activity);
                }
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityDestroyed(@NotNull Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                Logger2.i(activity + " destroyed");
                String activityName = activity.getClass().getName();
                // Removal uses the same class-name check, so removeActivity is called for any
                // destroyed instance whose class name is registered, even an instance that was
                // skipped on creation.
                if (ActivityRegistry.getInstance().hasActivity(activityName)) {
                    ActivityRegistry.getInstance().removeActivity(activity);
                }
            }

            // The remaining callbacks do nothing beyond the null checks, but the interface
            // requires all of them.
            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityPaused(@NotNull Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityResumed(@NotNull Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(outState, "outState");
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStarted(@NotNull Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStopped(@NotNull Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }
        });
    }
}
