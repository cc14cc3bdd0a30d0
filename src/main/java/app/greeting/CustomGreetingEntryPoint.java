/*
 * Declares the Hilt entry point installed in the activity component, whose injectInto fills the
 * injected members of a CustomGreetingActivity. GreetingBaseActivity casts its generated component
 * to this type and calls it once.
 */
package app.greeting;

import com.welvidor.natives.ivp.customgreeting.CustomGreetingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = CustomGreetingActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface CustomGreetingEntryPoint {
  void injectInto(CustomGreetingActivity customGreetingActivity);
}
