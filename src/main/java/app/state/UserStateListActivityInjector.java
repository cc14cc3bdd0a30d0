/*
 * Hilt entry point in the activity component: calling injectUserStateListActivity fills the
 * injected members of the given UserStateListActivity from that component's bindings.
 */
package app.state;

import com.welvidor.natives.ivp.ralsania.UserStateListActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = UserStateListActivity.class
)
public interface UserStateListActivityInjector {
  void injectUserStateListActivity(UserStateListActivity userStateListActivity);
}
