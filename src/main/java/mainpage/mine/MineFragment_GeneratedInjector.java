/*
 * Declares the single entry point, installed in FragmentComponent, through which
 * HiltMineFragmentBase.inject hands a MineFragment to Dagger for field injection.
 */
package mainpage.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = MineFragment.class
)
@GeneratedEntryPoint
@InstallIn(
    value = FragmentComponent.class
)
public interface MineFragment_GeneratedInjector {
  void injectMineFragment(MineFragment mineFragment);
}
