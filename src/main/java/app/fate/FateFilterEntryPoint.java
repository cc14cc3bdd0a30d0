/*
 * Declares the activity-scoped Hilt entry point that injects a FateFilterActivity's members;
 * FateFilterActivity_Base casts its component to this interface.
 */
package app.fate;

import com.welvidor.natives.ivp.mainpage.fate.filter.FateFilterActivity;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = FateFilterActivity.class
)
public interface FateFilterEntryPoint {
 void inject(FateFilterActivity fateFilterActivity);
}
