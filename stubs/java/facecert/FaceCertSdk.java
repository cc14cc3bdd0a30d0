// Stand-in for the face verification SDK (FaceCertSdk), which no registry serves. It checks the
// order the app's server issued (every field and the licence present) when it starts. There is
// no camera or liveness detection here, so a verification answers "not verified" unless a test
// has set the outcome of the next verification (setNextResult), as a payment stand-in never
// reports a payment by itself.
package facecert;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;

import faceconfig.FaceCertConfig;
import facelistener.FaceCertListener;
import faceresult.FaceCertError;
import faceresult.FaceCertResult;

public final class FaceCertSdk {
    private static final FaceCertSdk INSTANCE = new FaceCertSdk();

    /** The order of a verification as the app's server signed it, and the SDK licence. */
    public static final class Input implements Serializable {
        public final String faceId;
        public final String orderNo;
        public final String appId;
        public final String version;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final FaceCertConfig.CertLevel level;
        public final String licence;

        public Input(String faceId, String orderNo, String appId, String version, String nonce, String userId,
                     String sign, FaceCertConfig.CertLevel level, String licence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.level = level;
            this.licence = licence;
        }
    }

    /** Hears the outcome of a verification. */
    public interface VerifyCallback {
        void onResult(FaceCertResult result);
    }

    private Input input;
    private Boolean nextResult;

    private FaceCertSdk() {
    }

    public static FaceCertSdk getInstance() {
        return INSTANCE;
    }

    /** For tests: whether the next verification passes; it is used once. */
    public synchronized void setNextResult(boolean passes) {
        nextResult = passes;
    }

    /** Takes the order from params ("inputData"); fails when a field or the licence is missing. */
    public synchronized void initSdk(Context context, Bundle params, FaceCertListener listener) {
        Object data = params == null ? null : params.getSerializable("inputData");
        if (!(data instanceof Input)) {
            listener.onFailure(new FaceCertError("IN_PARAMS_NULL", "no inputData"));
            return;
        }
        Input in = (Input) data;
        String[] fields = {in.faceId, in.orderNo, in.appId, in.version, in.nonce, in.userId, in.sign, in.licence};
        for (String f : fields) {
            if (f == null || f.isEmpty()) {
                listener.onFailure(new FaceCertError("IN_PARAMS_INVALID", "incomplete order"));
                return;
            }
        }
        input = in;
        listener.onSuccess();
    }

    /** Runs the verification of the started order and reports it on the main thread. */
    public void startVerify(Activity activity, VerifyCallback callback) {
        FaceCertResult result;
        synchronized (this) {
            if (input == null) {
                result = new FaceCertResult(false, "", new FaceCertError("NOT_INIT", "initSdk first"));
            } else if (nextResult == null) {
                result = new FaceCertResult(false, input.orderNo,
                        new FaceCertError("NO_CAMERA", "no face detection on this device"));
            } else {
                result = new FaceCertResult(nextResult, input.orderNo,
                        nextResult ? null : new FaceCertError("VERIFY_FAILED", "face does not match"));
            }
            nextResult = null;
            input = null;
        }
        FaceCertResult outcome = result;
        activity.runOnUiThread(() -> callback.onResult(outcome));
    }
}
