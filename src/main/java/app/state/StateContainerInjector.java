package app.state;

import com.welvidor.natives.ivp.ralsania.StateContainerFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for StateContainerFragment, installed in FragmentComponent. Calling it fills
 * the fragment's injected fields.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = StateContainerFragment.class
)
public interface StateContainerInjector {
  void injectStateContainerFragment(StateContainerFragment stateContainerFragment);
}
