/*
 * Hilt entry point in the activity component exposing inject for GroupGreetDetailActivity;
 * GroupGreetBaseActivity casts its generated component to this type to call it.
 */
package app.greeting2;

import com.welvidor.rongim.greeting.group.GroupGreetDetailActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = GroupGreetDetailActivity.class)
@GeneratedEntryPoint
public interface GroupGreetDetailEntryPoint {
  void inject(GroupGreetDetailActivity activity);
}
