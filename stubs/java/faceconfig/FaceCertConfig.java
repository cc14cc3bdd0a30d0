// Stand-in for the face verification SDK (FaceCertSdk), which no registry serves: its settings.
package faceconfig;

public final class FaceCertConfig {
    private FaceCertConfig() {
    }

    /** How strict the liveness check is. */
    public enum CertLevel {
        GRADE,
        ADVANCED
    }
}
