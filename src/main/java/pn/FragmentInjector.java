/*
 * Declares a fragment-component entry point: a component that implements it writes
 * LoginFormFragment's injected fields when injectLoginFormFragment is called with the fragment.
 */
package pn;

import loginform.LoginFormFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which LoginFormFragment gets its injected fields.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = LoginFormFragment.class)
public interface FragmentInjector {
    void injectLoginFormFragment(LoginFormFragment loginFormFragment);
}
