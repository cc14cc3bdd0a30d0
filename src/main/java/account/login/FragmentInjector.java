/*
 * Gives HiltAccountLoginFragmentBase.inject a typed method to call once it has cast the fragment
 * component to this interface.
 */
package account.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point the fragment component uses to inject AccountLoginFragment.
 */
@OriginatingElement(topLevelClass = AccountLoginFragment.class)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface FragmentInjector {
    // From HiltAccountLoginFragmentBase it is reached at most once per fragment, behind the
    // injected flag.
    void injectAccountLoginFragment(AccountLoginFragment accountLoginFragment);
}
