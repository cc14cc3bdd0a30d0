package login.phone;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point of PhoneLoginFragment in the fragment component. The hand-held component has no
 * inject method for it (its field-less injection is a no-op), so none is declared.
 */
@OriginatingElement(topLevelClass = PhoneLoginFragment.class)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface FragmentInjector {
}
