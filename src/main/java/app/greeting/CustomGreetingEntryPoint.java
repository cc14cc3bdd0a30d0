package app.greeting;

import com.welvidor.natives.ivp.customgreeting.CustomGreetingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import xw.a_2;

/**
 * GreetingBaseActivity.injectOnce casts its component to this type to inject
 * CustomGreetingActivity.
 */
@OriginatingElement(
    topLevelClass = CustomGreetingActivity.class
)
@GeneratedEntryPoint
@InstallIn({a_2.class})
public interface CustomGreetingEntryPoint {
  void injectInto(CustomGreetingActivity customGreetingActivity);
}
