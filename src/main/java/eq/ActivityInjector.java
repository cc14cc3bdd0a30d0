/*
 * Declares the one method through which the activity component fills MainActivity's injected
 * fields; whoever holds the component casts it to this interface and passes the activity in.
 */
package eq;

import com.welvidor.natives.ivp.mainpage.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects MainActivity.
 */
@OriginatingElement(topLevelClass = MainActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
