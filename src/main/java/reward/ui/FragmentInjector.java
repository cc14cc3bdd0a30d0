/*
 * Installed in the fragment component, so that component can be cast to this type; its one method
 * fills an OtherRewardFragment's injected fields.
 */
package reward.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which OtherRewardFragment gets its injected fields.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = OtherRewardFragment.class)
public interface FragmentInjector {
    void injectOtherRewardFragment(OtherRewardFragment otherRewardFragment);
}
