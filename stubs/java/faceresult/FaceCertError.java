// Stand-in for the face verification SDK (FaceCertSdk), which no registry serves: why a start or
// a verification failed.
package faceresult;

public final class FaceCertError {
    private final String code;
    private final String reason;

    public FaceCertError(String code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    public String getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "FaceCertError(code=" + code + ", reason=" + reason + ")";
    }
}
