/*
 * A Hilt entry point on the fragment component; its single method lets the component set
 * StateCommentFragment's injected members.
 */
package ur;

import app.statecomment.StateCommentFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects StateCommentFragment.
 */
@OriginatingElement(topLevelClass = StateCommentFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  /**
   * Invoked with the fragment instance to be injected.
   */
  void injectStateCommentFragment(StateCommentFragment stateCommentFragment);
}
