/*
 * start hands this object to the SDK as its listener, and the SDK calls onSupport with the
 * identifier supplier. onSupport alone turns the supplier into onSuccess or onFailure. A Throwable
 * raised inside start skips the listener and reports onFailure directly.
 */
package app.core2;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import app.core.Logger2;

/**
 * Reads the device's OAID (and AAID) through the MSA identifier SDK and reports it to the
 * callback once; a device without support, or a failing SDK, reports onFailure.
 */
public final class OaidHelper implements IIdentifierListener {
    public final Callback callback;

    public OaidHelper(Callback callback) {
        this.callback = callback;
    }

    public void start(Context context) {
        try {
            // The return code is only logged and does not decide success or failure.
            int code = MdidSdkHelper.InitSdk(context, true, this);
            Logger2.info("MSA init: " + code);
        } catch (Throwable e) {
            Logger2.warn("MSA init failed: " + e);
            callback.onFailure();
        }
    }

    @Override
    public void onSupport(IdSupplier supplier) {
        if (supplier == null || !supplier.isSupported()) {
            callback.onFailure();
            return;
        }
        String aaid = supplier.getAAID();
        String oaid = supplier.getOAID();
        // Null ids become "", so onSuccess never receives null.
        callback.onSuccess(aaid == null ? "" : aaid, oaid == null ? "" : oaid);
    }

    public interface Callback {
        void onSuccess(String aaid, String oaid);

        void onFailure();
    }
}
