/*
 * Gives the activity component a method that fills RemarkActivity's injected fields;
 * BaseBindingActivity casts its component to this interface and calls it once, when a context
 * becomes available.
 */
package er;

import com.welvidor.natives.ivp.profile.remark.RemarkActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects RemarkActivity.
 */
@OriginatingElement(topLevelClass = RemarkActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectRemarkActivity(RemarkActivity remarkActivity);
}
