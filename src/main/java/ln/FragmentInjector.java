/*
 * Its only member is the method the fragment component implements. It takes the fragment whose
 * injected fields it fills.
 */
package ln;

import verification.VerificationCodeFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which VerificationCodeFragment gets its injected fields.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = VerificationCodeFragment.class)
public interface FragmentInjector {
    /**
     * OriginatingElement ties this interface to VerificationCodeFragment as its source.
     */
    void injectVerificationCodeFragment(VerificationCodeFragment verificationCodeFragment);
}
