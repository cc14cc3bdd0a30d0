/*
 * A Hilt entry point. The generated fragment component implements this interface, and the
 * component names the injection of StateListFragment injectRalsaNiaFragment.
 */
package app.conversation;

import com.welvidor.natives.ivp.ralsania.StateListFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects the list of states (the component's
 * "RalsaNiaFragment": view-model factory, IM repository and user data source, which
 * StateListFragment_MembersInjector sets).
 */
@OriginatingElement(topLevelClass = StateListFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RalsaNiaActionListener {
  /**
   * Its name must match the component's method, even though the parameter type is
   * StateListFragment.
   */
  void injectRalsaNiaFragment(StateListFragment ralsaNiaFragment);
}
