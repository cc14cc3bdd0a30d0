/*
 * Declares the fragment-component entry point through which Hilt injects ActivityFragment, the
 * activity list page's base; the generated component is cast to this interface to call it.
 */
package app.dailytask;

import activities.ActivityFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects the activity list page (its Hilt base,
 * ActivityFragment).
 */
@OriginatingElement(topLevelClass = ActivityFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  void injectActivityFragment(ActivityFragment activityFragment);
}
