/*
 * Hilt entry point in the fragment component: calling injectStateListFragment fills the injected
 * members of the given StateListFragment from that component's bindings.
 */
package app.state;

import com.welvidor.natives.ivp.ralsania.StateListFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = StateListFragment.class
)
public interface StateListFragmentInjector {
  void injectStateListFragment(StateListFragment stateListFragment);
}
