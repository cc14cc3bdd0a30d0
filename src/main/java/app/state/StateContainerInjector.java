package app.state;

import com.welvidor.natives.ivp.ralsania.RalsaNiaFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for RalsaNiaFragment, installed in FragmentComponent. Calling it fills
 * the fragment's injected fields.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = RalsaNiaFragment.class
)
public interface StateContainerInjector {
  void injectStateContainerFragment(RalsaNiaFragment stateContainerFragment);
}
