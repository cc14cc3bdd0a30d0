/*
 * Declares the fragment-component entry point that HiltRealCertificateDialogBase.inject reaches by
 * casting its generated component, so RealCertificateDialogFragment's injected field gets set.
 */
package app.crypto;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that lets the fragment component inject RealCertificateDialogFragment.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = RealCertificateDialogFragment.class)
public interface FragmentInjector {
    /**
     * Reached from the base's inject, which its injected flag limits to one call per fragment
     * instance.
     */
    void injectRealCertificateDialog(RealCertificateDialogFragment realCertificateDialog);
}
