// Stand-in for the face verification SDK (FaceCertSdk), which no registry serves: the outcome of
// one verification for an order.
package faceresult;

public final class FaceCertResult {
    private final boolean success;
    private final String orderNo;
    private final FaceCertError error;

    public FaceCertResult(boolean success, String orderNo, FaceCertError error) {
        this.success = success;
        this.orderNo = orderNo;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public FaceCertError getError() {
        return error;
    }
}
